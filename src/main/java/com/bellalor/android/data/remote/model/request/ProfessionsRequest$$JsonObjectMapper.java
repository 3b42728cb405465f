/*
 * Converts ProfessionsRequest to and from JSON with a streaming Jackson parser and generator.
 * parse checks that the input is an object, then walks its fields and hands each one to
 * parseField, which fills the matching public field and silently ignores unknown names. serialize
 * writes only the fields that are not null, under snake_case keys. parse and serialize share no
 * state.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ProfessionsRequest$$JsonObjectMapper extends JsonMapper<ProfessionsRequest> {
  @Override
  public ProfessionsRequest parse(JsonParser jsonParser) throws IOException {
    ProfessionsRequest instance = new ProfessionsRequest();
    // A parser that has not yet been advanced has no current token, so it is stepped onto the
    // first one before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null, an array or a number, yields null rather than a
    // half-filled instance. skipChildren consumes an array or object so that the caller's stream
    // stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown field
      // holding {"a":1}, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfessionsRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("limit".equals(fieldName)) {
      // A JSON null keeps limit null instead of 0, while a number is read directly: "limit": 20
      // gives 20.
      instance.limit = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
    } else if ("popular".equals(fieldName)) {
      instance.popular = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
    } else if ("query".equals(fieldName)) {
      instance.query = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfessionsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("category_id", object.categoryId);
    }
    if (object.limit != null) {
      jsonGenerator.writeNumberField("limit", object.limit);
    }
    if (object.popular != null) {
      jsonGenerator.writeNumberField("popular", object.popular);
    }
    if (object.query != null) {
      jsonGenerator.writeStringField("query", object.query);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
