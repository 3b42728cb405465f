/*
 * Reads and writes one ApiError.FieldError for LoganSquare. parse walks the object's keys, and
 * parseField copies field and messages as strings. serialize writes both back, skipping nulls.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiError$FieldError$$JsonObjectMapper extends JsonMapper<ApiError.FieldError> {

  @Override
  public ApiError.FieldError parse(JsonParser jsonParser) throws IOException {
    ApiError.FieldError instance = new ApiError.FieldError();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null inside field_errors, is stepped over and gives null,
    // which the list builder then appends.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value left unread before the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiError.FieldError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("field".equals(fieldName)) {
      instance.field = jsonParser.getValueAsString(null);
    } else if ("messages".equals(fieldName)) {
      // messages is read as a single string; if it arrives as an array, getValueAsString gives
      // null and the loop's skipChildren steps over that array.
      instance.messages = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApiError.FieldError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these two fields into an object it already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.field != null) {
      jsonGenerator.writeStringField("field", object.field);
    }
    if (object.messages != null) {
      jsonGenerator.writeStringField("messages", object.messages);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
