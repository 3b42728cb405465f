/*
 * Converts between Avatar objects and JSON objects through Jackson's streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks the object's keys one at a time and hands
 * each value to parseField, which fills the matching field and ignores any other key. serialize
 * writes the four fields back under the same snake_case keys and leaves out any that are null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {

  @Override
  public Avatar parse(JsonParser jsonParser) throws IOException {
    Avatar instance = new Avatar();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null; skipChildren steps over
    // an array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array under a key that parseField ignored; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Avatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_type".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // A JSON null leaves id null instead of turning it into 0, so a null value and a missing key
      // look the same.
      instance.id = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    }
    else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsString(null);
    }
    else if ("small".equals(fieldName)) {
      instance.small = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Avatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened an object, and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("content_type", object.contentType);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.original != null) {
      jsonGenerator.writeStringField("original", object.original);
    }
    if (object.small != null) {
      jsonGenerator.writeStringField("small", object.small);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
