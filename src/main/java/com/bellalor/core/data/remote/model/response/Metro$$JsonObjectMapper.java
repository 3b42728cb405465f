/*
 * Converts JSON objects with the keys border, color, distance, line and name to and from Metro.
 * parse reads one object member by member through parseField, which ignores unknown keys, and
 * returns null for non-object input. serialize writes distance on every call and the four strings
 * only when they are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Metro$$JsonObjectMapper extends JsonMapper<Metro> {
  @Override
  public Metro parse(JsonParser jsonParser) throws IOException {
    Metro instance = new Metro();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null for a Metro yields null rather than an instance with default values.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Metro instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("border".equals(fieldName)) {
      instance.border = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("distance".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 0.1 becomes the nearest float; a
      // JSON null or text that is not a number gives 0.
      instance.distance = (float) jsonParser.getValueAsDouble();
    } else if ("line".equals(fieldName)) {
      instance.line = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Metro object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.border != null) {
      jsonGenerator.writeStringField("border", object.border);
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    // distance is a primitive and is always written, as 0.0 when it was never set.
    jsonGenerator.writeNumberField("distance", object.distance);
    if (object.line != null) {
      jsonGenerator.writeStringField("line", object.line);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
