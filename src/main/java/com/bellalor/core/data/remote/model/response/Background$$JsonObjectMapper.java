/*
 * Maps the four string fields of Background to and from a JSON object, with contentType under
 * "content_type". parse advances to the object and loops over its keys. parseField stores each
 * known key, and the loop skips any value parseField did not read. serialize writes only non-null
 * fields, so a Background with every field null is written as {}.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Background$$JsonObjectMapper extends JsonMapper<Background> {
  @Override
  public Background parse(JsonParser jsonParser) throws IOException {
    Background instance = new Background();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as JSON null, returns null instead of an empty Background.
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
  public void parseField(Background instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null or a nested object under any key leaves that field null. A number is stored as
    // its text, so 12 becomes "12".
    if ("content_type".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("cropped".equals(fieldName)) {
      instance.cropped = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Background object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("content_type", object.contentType);
    }
    if (object.cropped != null) {
      jsonGenerator.writeStringField("cropped", object.cropped);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.original != null) {
      jsonGenerator.writeStringField("original", object.original);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
