/*
 * Maps RecruiterUserAndCompanyRequest.RecruiterUser to and from a JSON object with the string keys
 * "email", "first_name" and "last_name". It follows the same parse loop and null-skipping
 * serialize pattern as the other mappers here, and the request mapper calls it for the "user"
 * value.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterUserAndCompanyRequest$RecruiterUser$$JsonObjectMapper extends JsonMapper<RecruiterUserAndCompanyRequest.RecruiterUser> {
  @Override
  public RecruiterUserAndCompanyRequest.RecruiterUser parse(JsonParser jsonParser) throws IOException {
    RecruiterUserAndCompanyRequest.RecruiterUser instance = new RecruiterUserAndCompanyRequest.RecruiterUser();
    // The parser is advanced only when it has not been started yet. A parser that is already on
    // the object's start token is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null returns null, and skipChildren leaves the parser past
    // that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure that parseField ignored, so the next nextToken lands on a key
      // or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterUserAndCompanyRequest.RecruiterUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, so "First_Name" would be ignored. Each value
    // goes through getValueAsString, which yields null for objects and arrays.
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterUserAndCompanyRequest.RecruiterUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller merge these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in the order email, first_name, last_name, whatever the order of the fields
    // in the class. Any null field is skipped.
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
