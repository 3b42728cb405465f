package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for ApiError.FieldError. It handles the keys field and messages, both plain strings.
 */
public final class ApiError$FieldError$$JsonObjectMapper extends JsonMapper<ApiError.FieldError> {

  @Override
  public ApiError.FieldError parse(JsonParser jsonParser) throws IOException {
    ApiError.FieldError instance = new ApiError.FieldError();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value yields null. In a field_errors array, that null is still added to the
    // list.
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
  public void parseField(ApiError.FieldError instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key is ignored. A repeated key keeps the last value.
    if ("field".equals(fieldName)) {
      instance.field = jsonParser.R(null);
    } else if ("messages".equals(fieldName)) {
      instance.messages = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(ApiError.FieldError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.field != null) {
      jsonGenerator.f0("field", object.field);
    }
    if (object.messages != null) {
      jsonGenerator.f0("messages", object.messages);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
