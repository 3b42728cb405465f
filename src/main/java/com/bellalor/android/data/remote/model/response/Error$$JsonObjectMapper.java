/*
 * Converts Error objects to and from JSON with the Jackson streaming parser and generator,
 * handling only the "title" key. parse walks the object's keys and hands each one to parseField,
 * while serialize writes the key only when the field is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Error$$JsonObjectMapper extends JsonMapper<Error> {
  @Override
  public Error parse(JsonParser jsonParser) throws IOException {
    Error instance = new Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value other than an object, such as JSON null, is skipped whole and yields null rather
    // than an empty Error.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array left under a key parseField did not read; for plain
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
