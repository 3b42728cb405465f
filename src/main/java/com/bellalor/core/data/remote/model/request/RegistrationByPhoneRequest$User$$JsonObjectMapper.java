/*
 * Maps RegistrationByPhoneRequest.User to and from a JSON object with the string keys "code" and
 * "verification_code_id". It uses the same token walk as the other mappers in this package, and
 * the registration request mapper calls it for the "user" value.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationByPhoneRequest$User$$JsonObjectMapper extends JsonMapper<RegistrationByPhoneRequest.User> {
  @Override
  public RegistrationByPhoneRequest.User parse(JsonParser jsonParser) throws IOException {
    RegistrationByPhoneRequest.User instance = new RegistrationByPhoneRequest.User();
    // The parser is advanced once only if it has not been started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationByPhoneRequest.User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns numeric codes into text, so 1234 becomes "1234". It returns
    // null for objects, arrays and JSON null.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("verification_code_id".equals(fieldName)) {
      instance.verificationCodeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationByPhoneRequest.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    // Each key is written only when its field is non-null, with code always written before
    // verification_code_id.
    if (object.verificationCodeId != null) {
      jsonGenerator.writeStringField("verification_code_id", object.verificationCodeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
