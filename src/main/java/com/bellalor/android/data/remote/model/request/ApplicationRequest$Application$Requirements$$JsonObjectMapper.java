/*
 * Reads and writes Requirements as a JSON object with one recognised key, "email". parse returns
 * null for any non-object value, and serialize omits the key when email is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$Application$Requirements$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application.Requirements> {
  @Override
  public ApplicationRequest.Application.Requirements parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application.Requirements instance = new ApplicationRequest.Application.Requirements();
    // Advances once if the parser has not been moved onto a token yet.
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
      // Skips a nested object or array under an unknown key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationRequest.Application.Requirements instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // A JSON null or non-scalar value stores null; a number such as 7 is stored as "7".
      instance.email = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplicationRequest.Application.Requirements object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    // With writeStartAndEnd false only the field is written, into an object the caller already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
