/*
 * Reads and writes the meta block of ApplicationsResponse: four integer totals plus a nested
 * counts object handed to the Counts mapper. parse walks the members and passes each to
 * parseField, which matches the JSON names; serialize emits every integer on each call and counts
 * only when present.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsResponse.Meta> {
  /**
   * The mapper for the nested counts object is fetched once here and reused in both directions.
   */
  private static final JsonMapper<ApplicationsResponse.Meta.Counts> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META_COUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsResponse.Meta.Counts.class);

  @Override
  public ApplicationsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationsResponse.Meta instance = new ApplicationsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsInt coerces rather than failing: the string "7" gives 7, while null or a
      // non-numeric string gives 0.
      instance.active = jsonParser.getValueAsInt();
    } else if ("counts".equals(fieldName)) {
      // A non-object counts value makes the nested mapper return null, which overwrites any value
      // set earlier in the same object.
      instance.counts = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META_COUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.getValueAsInt();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The integers are primitives, so members absent from the input are still written, as 0.
    jsonGenerator.writeNumberField("active", object.active);
    if (object.counts != null) {
      jsonGenerator.writeFieldName("counts");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META_COUNTS__JSONOBJECTMAPPER.serialize(object.counts, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("filtered", object.filtered);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
