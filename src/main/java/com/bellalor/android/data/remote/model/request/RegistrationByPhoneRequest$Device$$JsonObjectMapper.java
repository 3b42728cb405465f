/*
 * Converts a device object with three string fields to and from JSON through LoganSquare's
 * JsonMapper contract, on Jackson's streaming parser and generator; parse walks the object's keys
 * and hands each value to parseField, while serialize writes the fields in a fixed order.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationByPhoneRequest$Device$$JsonObjectMapper extends JsonMapper<Device> {
  @Override
  public Device parse(JsonParser jsonParser) throws IOException {
    Device object = new Device();
    // When parsing starts on a fresh stream no token has been read yet, so one step forward puts
    // the parser on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array here yields null instead of an object; skipChildren passes over
    // a whole array and does nothing on a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps past the rest of a nested object or array value, such as an unknown key holding
      // {"a":1}, so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Device object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("language".equals(fieldName)) {
      // With a null default, JSON null, objects and arrays give null, while a number such as 5
      // becomes the text "5".
      object.language = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      object.token = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output rather than written as JSON null.
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
