/*
 * Maps the nested user part of a phone registration, a code and a verification code id, to and
 * from a flat JSON object. parse rejects non-objects with null. parseField reads both keys as
 * strings and ignores others. serialize writes only the non-null ones.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RegistrationByPhoneRequest$User$$JsonObjectMapper extends JsonMapper<RegistrationByPhoneRequest.User> {
  @Override
  public RegistrationByPhoneRequest.User parse(JsonParser jsonParser) throws IOException {
    RegistrationByPhoneRequest.User instance = new RegistrationByPhoneRequest.User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value such as "user": "x" or null returns null here, so the owning request gets a null
    // user.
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
  public void parseField(RegistrationByPhoneRequest.User instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("verification_code_id".equals(fieldName)) {
      // getValueAsString(null) gives text for strings and numbers, so 42 becomes "42", and null
      // for a JSON null, object or array.
      instance.verificationCodeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationByPhoneRequest.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields left null are omitted, so an empty User serializes as {}.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.verificationCodeId != null) {
      jsonGenerator.writeStringField("verification_code_id", object.verificationCodeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
