/*
 * Converts a Device to and from JSON with Jackson's streaming parser and generator under the
 * LoganSquare JsonMapper contract. parse walks one object and passes each key, positioned on its
 * value, to parseField, which fills the three string fields.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes language, token, type in that order. Unknown keys are ignored on parse.
 */
public final class AuthProviderRequest$Device$$JsonObjectMapper extends JsonMapper<Device> {

  @Override
  public Device parse(JsonParser parser) throws IOException {
    Device instance = new Device();
    // Advance onto the first token when the parser has not been started, so the object check sees
    // real input.
    if(parser.getCurrentToken() == null) {
      parser.nextToken();
    }

    // A non-object value such as null or an array is skipped whole, and parse returns null rather
    // than an empty Device.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      instance = null;
    }
    else {
      while(parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        this.parseField(instance, fieldName, parser);
        // Consumes a nested object or array value so the loop resumes at the next key.
        parser.skipChildren();
      }
    }

    return instance;
  }

  @Override
  public void parseField(Device instance, String fieldName, JsonParser parser) throws IOException {
    if("language".equals(fieldName)) {
      // A null default leaves the field null for a JSON null or an object value.
      instance.language = parser.getValueAsString((String)null);
    }
    else if("token".equals(fieldName)) {
      instance.token = parser.getValueAsString((String)null);
    }
    else if("type".equals(fieldName)) {
      instance.type = parser.getValueAsString((String)null);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it already opened.
    if(writeStartAndEnd) {
      generator.writeStartObject();
    }

    if(object.language != null) {
      generator.writeStringField("language", object.language);
    }

    if(object.token != null) {
      generator.writeStringField("token", object.token);
    }

    if(object.type != null) {
      generator.writeStringField("type", object.type);
    }

    if(writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
