/*
 * Reads and writes the requirements object of an application, which holds only an "email" string;
 * any other key is skipped. It uses the same token loop as the other request mappers. A value that
 * is not an object gives null, and email is left out on output when it is null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$Application$Requirements$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application.Requirements> {

  @Override
  public ApplicationRequest.Application.Requirements parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application.Requirements instance = new ApplicationRequest.Application.Requirements();
    // Moves a fresh parser to its first token, so a standalone document can be parsed as well as a
    // nested value.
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
      // Skips the value of any key other than "email", including nested objects and arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationRequest.Application.Requirements instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // A JSON null email stays null. A number or boolean is kept as its text.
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

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
