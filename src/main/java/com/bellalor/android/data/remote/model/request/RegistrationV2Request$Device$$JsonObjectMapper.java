/*
 * Reads and writes the device part of the registration request as a flat JSON object with the
 * string keys language, token and type, using LoganSquare's JsonMapper methods over Jackson's
 * streaming API. parse checks for an opening brace, then loops over keys and lets parseField set
 * the matching field. serialize emits only the fields that hold a value, and keys it does not know
 * are skipped on read.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationV2Request$Device$$JsonObjectMapper extends JsonMapper<RegistrationV2Request.Device> {
  @Override
  public RegistrationV2Request.Device parse(JsonParser jsonParser) throws IOException {
    RegistrationV2Request.Device object = new RegistrationV2Request.Device();
    // A parser that has not yet read anything is moved onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, results in null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the remainder of an object or array value so the loop resumes at the next key; on
      // scalar values this does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RegistrationV2Request.Device object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("language".equals(fieldName)) {
      // A JSON null, object or array value leaves the field null; a number or boolean is stored as
      // its text.
      object.language = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      object.token = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RegistrationV2Request.Device object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false is used when an enclosing mapper has already opened the object and writes these fields
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are not written at all.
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
