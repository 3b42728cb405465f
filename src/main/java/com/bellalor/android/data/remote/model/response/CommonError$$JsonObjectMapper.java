/*
 * Maps a JSON object with the string keys message and type to and from CommonError. parse yields
 * null for input that is not an object and otherwise passes each key/value pair to parseField,
 * which ignores any other key. serialize writes each field only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommonError$$JsonObjectMapper extends JsonMapper<CommonError> {
  @Override
  public CommonError parse(JsonParser jsonParser) {
    CommonError instance = new CommonError();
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
      // Skips any nested structure under an ignored key so that the next read starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonError instance, String fieldName, JsonParser jsonParser) {
    if ("message".equals(fieldName)) {
      // A JSON null gives null; a non-string scalar such as a number comes back as its text.
      instance.message = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommonError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
