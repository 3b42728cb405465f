/*
 * Converts a verification-code response to and from JSON. parse walks one object, and parseField
 * keeps valid_till as an int and verification_code_id as a string, ignoring other keys. serialize
 * writes valid_till every time and writes the id only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VerificationCodeResponse$$JsonObjectMapper extends JsonMapper<VerificationCodeResponse> {

  @Override
  public VerificationCodeResponse parse(JsonParser jsonParser) throws IOException {
    VerificationCodeResponse instance = new VerificationCodeResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value yields null rather than an instance with defaults.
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
  public void parseField(VerificationCodeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("valid_till".equals(fieldName)) {
      // JSON null or a non-numeric value gives 0 through getValueAsInt, and a missing key leaves
      // the default 0, so neither case can be told apart from a real 0.
      instance.validTill = jsonParser.getValueAsInt();
    } else if ("verification_code_id".equals(fieldName)) {
      instance.verificationCodeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VerificationCodeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null check is possible on the primitive, so it is always written, as 0 if it was never
    // set.
    jsonGenerator.writeNumberField("valid_till", object.validTill);
    if (object.verificationCodeId != null) {
      jsonGenerator.writeStringField("verification_code_id", object.verificationCodeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
