/*
 * Converts between JSON and VerificationCodeResponse with the keys "valid_till" (an int) and
 * "verification_code_id" (a string). parse walks the keys of one object and hands each to
 * parseField. serialize always writes valid_till and writes the id only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VerificationCodeResponse$$JsonObjectMapper extends JsonMapper<VerificationCodeResponse> {
  @Override
  public VerificationCodeResponse parse(JsonParser jp) throws IOException {
    VerificationCodeResponse instance = new VerificationCodeResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value yields null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips nested values under keys parseField ignored.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VerificationCodeResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("valid_till".equals(fieldName)) {
      // JSON null and non-numeric values give 0, as does a missing key, which leaves the int
      // default.
      instance.validTill = jp.getValueAsInt();
    } else if ("verification_code_id".equals(fieldName)) {
      instance.verificationCodeId = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VerificationCodeResponse object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // Written unconditionally, so an absent value goes out as 0.
    jg.writeNumberField("valid_till", object.validTill);

    String lelocalverificationCodeId = object.verificationCodeId;
    if (lelocalverificationCodeId != null) {
      // A null id leaves its key out.
      jg.writeStringField("verification_code_id", lelocalverificationCodeId);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
