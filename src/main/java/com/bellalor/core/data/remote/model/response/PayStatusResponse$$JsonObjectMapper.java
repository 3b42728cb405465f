/*
 * Converts a payment status JSON object to and from PayStatusResponse with five flat fields: four
 * strings and the long "valid_price". parse reads field by field through parseField and ignores
 * unknown keys. serialize omits null strings but always writes "valid_price".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayStatusResponse$$JsonObjectMapper extends JsonMapper<PayStatusResponse> {
  @Override
  public PayStatusResponse parse(JsonParser jsonParser) throws IOException {
    PayStatusResponse instance = new PayStatusResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left under a key that parseField does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PayStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error_message".equals(fieldName)) {
      // JSON null, an object or an array gives null here; other scalars come back as their text.
      instance.errorMessage = jsonParser.getValueAsString(null);
    } else if ("error_type".equals(fieldName)) {
      instance.errorType = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("valid_price".equals(fieldName)) {
      // A missing key or a value that cannot be read as a number leaves 0.
      instance.validPrice = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PayStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorMessage != null) {
      jsonGenerator.writeStringField("error_message", object.errorMessage);
    }
    if (object.errorType != null) {
      jsonGenerator.writeStringField("error_type", object.errorType);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // Always present in the output, so a response parsed without "valid_price" is written with 0.
    jsonGenerator.writeNumberField("valid_price", object.validPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
