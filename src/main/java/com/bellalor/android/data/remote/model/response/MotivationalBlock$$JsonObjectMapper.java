/*
 * Turns one JSON object into a MotivationalBlock and writes one back out as JSON, using a
 * streaming Jackson parser and generator. parse walks the object's keys and hands each value to
 * parseField, which copies it into the field for that key. serialize writes the fields under the
 * same snake_case keys. When serialize is told not to write the braces, the generator must already
 * be inside an object.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MotivationalBlock$$JsonObjectMapper extends JsonMapper<MotivationalBlock> {
  @Override
  public MotivationalBlock parse(JsonParser jsonParser) throws IOException {
    MotivationalBlock instance = new MotivationalBlock();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // the opening brace by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, yields null, and
    // skipChildren steps over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave the parser on the start of a nested object or array under an unknown
      // key; skipping to its end lets the next nextToken read the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MotivationalBlock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.getValueAsString((String) null);
    } else if ("button".equals(fieldName)) {
      instance.button = jsonParser.getValueAsString((String) null);
    } else if ("button_background_color".equals(fieldName)) {
      instance.buttonBackgroundColor = jsonParser.getValueAsString((String) null);
    } else if ("button_text_color".equals(fieldName)) {
      instance.buttonTextColor = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("kind".equals(fieldName)) {
      instance.kind = jsonParser.getValueAsString((String) null);
    } else if ("place_after".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot turn into an int, the same as an absent key.
      instance.placeAfter = jsonParser.getValueAsInt();
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(MotivationalBlock object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    if (object.button != null) {
      jsonGenerator.writeStringField("button", object.button);
    }
    if (object.buttonBackgroundColor != null) {
      jsonGenerator.writeStringField("button_background_color", object.buttonBackgroundColor);
    }
    if (object.buttonTextColor != null) {
      jsonGenerator.writeStringField("button_text_color", object.buttonTextColor);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.kind != null) {
      jsonGenerator.writeStringField("kind", object.kind);
    }
    // place_after is always written, so a block that never had it serializes as 0.
    jsonGenerator.writeNumberField("place_after", object.placeAfter);
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
