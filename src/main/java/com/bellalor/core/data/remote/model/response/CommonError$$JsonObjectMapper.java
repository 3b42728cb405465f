package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommonError$$JsonObjectMapper extends JsonMapper<CommonError> {
  @Override
  public CommonError parse(JsonParser jsonParser) throws IOException {
    CommonError instance = new CommonError();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Any non-object value, such as a bare string, gives null, so callers must handle a null
    // error.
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
  public void parseField(CommonError instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "message" and "type" are skipped without error.
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.R(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CommonError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null fields are omitted from the written object.
    if (object.message != null) {
      jsonGenerator.f0("message", object.message);
    }
    if (object.type != null) {
      jsonGenerator.f0("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
