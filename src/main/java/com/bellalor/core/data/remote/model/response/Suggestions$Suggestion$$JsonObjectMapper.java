/*
 * Converts a single suggestion object between JSON and Suggestions.Suggestion, reading and writing
 * only its "title" string. parse expects the parser on the object's opening token or on no token.
 * It returns null for any non-object element.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Suggestions$Suggestion$$JsonObjectMapper extends JsonMapper<Suggestions.Suggestion> {
  @Override
  public Suggestions.Suggestion parse(JsonParser jsonParser) throws IOException {
    Suggestions.Suggestion instance = new Suggestions.Suggestion();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is what turns non-object array elements into null list entries in the
    // Suggestions mapper.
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
  public void parseField(Suggestions.Suggestion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // Numbers become their text form, and JSON null or a nested object gives null.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Suggestions.Suggestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // An unset title produces an empty object {}.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
