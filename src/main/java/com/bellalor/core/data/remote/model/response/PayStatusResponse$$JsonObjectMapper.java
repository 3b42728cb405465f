package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps PayStatusResponse; only the five keys in parseField are read, and others are ignored.
 */
public final class PayStatusResponse$$JsonObjectMapper extends JsonMapper<PayStatusResponse> {
  @Override
  public PayStatusResponse parse(JsonParser jsonParser) throws IOException {
    PayStatusResponse instance = new PayStatusResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Returns null for a non-object value instead of an empty instance.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(PayStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error_message".equals(fieldName)) {
      instance.errorMessage = jsonParser.R(null);
    } else if ("error_type".equals(fieldName)) {
      instance.errorType = jsonParser.R(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.R(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.R(null);
    } else if ("valid_price".equals(fieldName)) {
      // An absent valid_price leaves 0, which cannot be told apart from a real price of 0.
      instance.validPrice = jsonParser.M();
    }
  }

  @Override
  public void serialize(PayStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.errorMessage != null) {
      jsonGenerator.f0("error_message", object.errorMessage);
    }
    if (object.errorType != null) {
      jsonGenerator.f0("error_type", object.errorType);
    }
    if (object.status != null) {
      jsonGenerator.f0("status", object.status);
    }
    if (object.url != null) {
      jsonGenerator.f0("url", object.url);
    }
    // Always written, even when 0, while the string fields are skipped when null.
    jsonGenerator.T("valid_price", object.validPrice);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
