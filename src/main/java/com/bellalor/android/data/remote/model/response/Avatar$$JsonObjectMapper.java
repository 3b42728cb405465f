/*
 * Converts Avatar to and from JSON, with four flat keys and no nested mappers. id is the one
 * numeric field, and because it is an Integer it keeps JSON null apart from a number. The three
 * strings use getValueAsString with a null default, and serialize omits every null field.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {
  @Override
  public Avatar parse(JsonParser jsonParser) throws IOException {
    Avatar instance = new Avatar();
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
  public void parseField(Avatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_type".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The explicit VALUE_NULL check keeps null as null, where getValueAsInt alone would turn it
      // into 0. Numeric text such as "7" becomes 7, and text that is not a number becomes 0.
      instance.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsString(null);
    } else if ("small".equals(fieldName)) {
      instance.small = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Avatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("content_type", object.contentType);
    }
    if (object.id != null) {
      // Unboxes the Integer, so an id read as 7 is written back as the number 7, not as text.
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
