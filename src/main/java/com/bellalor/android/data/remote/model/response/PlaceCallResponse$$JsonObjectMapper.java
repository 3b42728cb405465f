/*
 * Converts a PlaceCallResponse to and from JSON, made of a status string and a meta object that is
 * handed to the Meta mapper. parse loops over the top-level keys, and parseField assigns the two
 * it recognizes. serialize writes each one only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlaceCallResponse$$JsonObjectMapper extends JsonMapper<PlaceCallResponse> {
  private static final JsonMapper<PlaceCallResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlaceCallResponse.Meta.class);

  @Override
  public PlaceCallResponse parse(JsonParser jsonParser) throws IOException {
    PlaceCallResponse instance = new PlaceCallResponse();
    // Steps onto the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not read, such as an unknown key holding an
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlaceCallResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      // Returns null for a JSON null, object or array value.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlaceCallResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
