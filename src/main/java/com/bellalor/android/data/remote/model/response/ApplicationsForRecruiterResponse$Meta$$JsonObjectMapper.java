/*
 * Reads and writes the Meta block of the applications response. It holds four int totals and a
 * nested Counts object, which is handled by the mapper in the static field. parse loops over the
 * object's keys and dispatches each value to parseField, which maps the snake_case key
 * new_applications to the field newApplications. Unknown keys are skipped.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ApplicationsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta> {
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.Counts.class);

  @Override
  public ApplicationsForRecruiterResponse.Meta parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta instance = new ApplicationsForRecruiterResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value gives null instead of a Meta, and that null is what ends up
    // in the parent's meta field.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse.Meta instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // Jackson's getValueAsInt converts a numeric string such as "3" to 3, while a JSON null or
      // other non-numeric value gives 0.
      instance.active = jsonParser.getValueAsInt();
    } else if ("counts".equals(fieldName)) {
      // A missing or non-object counts value leaves the field null, which serialize then omits.
      instance.counts = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.getValueAsInt();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are written unconditionally, so a Meta parsed from input without "total" is
    // written back with "total": 0.
    jsonGenerator.writeNumberField("active", object.active);
    if (object.counts != null) {
      jsonGenerator.writeFieldName("counts");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.serialize(object.counts, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("filtered", object.filtered);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
