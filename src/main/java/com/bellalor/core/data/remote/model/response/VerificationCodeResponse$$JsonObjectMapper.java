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
    if (jp.q() == null) {
      jp.U();
    }
    if (jp.q() != JsonToken.START_OBJECT) {
      jp.W();
      return null;
    }
    while (jp.U() != JsonToken.END_OBJECT) {
      String fieldName = jp.o();
      jp.U();
      parseField(instance, fieldName, jp);
      jp.W();
    }
    return instance;
  }

  @Override
  public void parseField(VerificationCodeResponse instance, String fieldName, JsonParser jp) throws IOException {
    // Only these two keys are read. A missing "valid_till" leaves 0, and a missing code id leaves
    // null.
    if ("valid_till".equals(fieldName)) {
      instance.validTill = jp.I();
    } else if ("verification_code_id".equals(fieldName)) {
      instance.verificationCodeId = jp.R(null);
    }
  }

  @Override
  public void serialize(VerificationCodeResponse object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.b0();
    }

    app.validation.R("valid_till", object.validTill);

    // A null code id is omitted rather than written as JSON null.
    String lelocalverificationCodeId = object.verificationCodeId;
    if (lelocalverificationCodeId != null) {
      jg.f0("verification_code_id", lelocalverificationCodeId);
    }

    if (writeStartAndEnd) {
      jg.v();
    }
  }
}
