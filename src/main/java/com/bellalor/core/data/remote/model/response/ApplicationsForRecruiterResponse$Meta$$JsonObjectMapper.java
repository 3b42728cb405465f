/*
 * Reads and writes the meta block of the recruiter applications response. It holds four integer
 * totals and a nested counts object, which the Counts mapper handles. parse loops over the keys
 * and routes each to parseField. serialize always writes the four numbers but writes counts only
 * when it is present.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta> {
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.Counts.class);

  @Override
  public ApplicationsForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta instance = new ApplicationsForRecruiterResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including JSON null for meta, returns null instead of an empty
    // Meta.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when it is an object or array. After counts is parsed,
      // the parser already sits on that object's closing brace, so this call then does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsInt yields 0 when the value is null or cannot be read as a number. A missing or
      // malformed count therefore looks the same as a real zero.
      instance.active = jsonParser.getValueAsInt();
    }
    else if ("counts".equals(fieldName)) {
      instance.counts = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.getValueAsInt();
    }
    else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are written every time. A Meta parsed from {} therefore serializes back with
    // active, filtered, new_applications and total all set to 0, which adds keys the input never
    // had.
    jsonGenerator.writeNumberField("active", object.active);
    if (object.counts != null) {
      jsonGenerator.writeFieldName("counts");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.serialize(object.counts, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("filtered", object.filtered);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
