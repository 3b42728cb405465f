/*
 * Converts RegDeviceRequest to and from a JSON object that holds one string key, "token". parse
 * walks the object and ignores every other key. serialize writes the token only when it is
 * non-null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegDeviceRequest$$JsonObjectMapper extends JsonMapper<RegDeviceRequest> {
  @Override
  public RegDeviceRequest parse(JsonParser jsonParser) throws IOException {
    RegDeviceRequest instance = new RegDeviceRequest();
    // The parser is advanced once only if it has no current token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under an unknown key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegDeviceRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("token".equals(fieldName)) {
      // Scalars are converted to text, so 123 becomes "123". JSON null, objects and arrays give a
      // null token.
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegDeviceRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When token is null, nothing is written between the braces and the output is {}.
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
