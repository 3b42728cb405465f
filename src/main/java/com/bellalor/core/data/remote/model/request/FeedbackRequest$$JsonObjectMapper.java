/*
 * Reads and writes FeedbackRequest's four string fields as the JSON keys device_type, push_token,
 * system_properties and text. parse advances to the opening brace, loops key by key through
 * parseField and skips nested values it does not consume. serialize leaves out every null field.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedbackRequest$$JsonObjectMapper extends JsonMapper<FeedbackRequest> {
  @Override
  public FeedbackRequest parse(JsonParser jsonParser) throws IOException {
    FeedbackRequest instance = new FeedbackRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped whole and produces null instead of a partly filled request.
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
  public void parseField(FeedbackRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device_type".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    }
    else if ("push_token".equals(fieldName)) {
      instance.pushToken = jsonParser.getValueAsString(null);
    }
    else if ("system_properties".equals(fieldName)) {
      // If the JSON holds an object here, getValueAsString yields null and parse's skipChildren
      // then steps over that object.
      instance.systemProperties = jsonParser.getValueAsString(null);
    }
    else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedbackRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Output key order is fixed by the order of these checks, not by the order in which fields
    // were set or read.
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("device_type", object.deviceType);
    }
    if (object.pushToken != null) {
      jsonGenerator.writeStringField("push_token", object.pushToken);
    }
    if (object.systemProperties != null) {
      jsonGenerator.writeStringField("system_properties", object.systemProperties);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
