/*
 * Reads and writes FeedbackRequest as a flat JSON object with the keys device_type, push_token,
 * system_properties and text. parse walks the object and passes each field to parseField, which
 * ignores unknown keys. serialize writes each string only when it is non-null, so an empty request
 * becomes {}.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedbackRequest$$JsonObjectMapper extends JsonMapper<FeedbackRequest> {
  @Override
  public FeedbackRequest parse(JsonParser jsonParser) throws IOException {
    FeedbackRequest instance = new FeedbackRequest();
    // A fresh parser has no current token yet, so it is moved onto the first one before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value left under an unknown key, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedbackRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device_type".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("push_token".equals(fieldName)) {
      instance.pushToken = jsonParser.getValueAsString(null);
    } else if ("system_properties".equals(fieldName)) {
      // system_properties is read as a string; a JSON null, or a nested object or array, leaves it
      // null.
      instance.systemProperties = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedbackRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocaldeviceType = object.deviceType;
    if (lslocaldeviceType != null) {
      jsonGenerator.writeStringField("device_type", lslocaldeviceType);
    }

    String lslocalpushToken = object.pushToken;
    if (lslocalpushToken != null) {
      jsonGenerator.writeStringField("push_token", lslocalpushToken);
    }

    String lslocalsystemProperties = object.systemProperties;
    if (lslocalsystemProperties != null) {
      jsonGenerator.writeStringField("system_properties", lslocalsystemProperties);
    }

    String lslocaltext = object.text;
    if (lslocaltext != null) {
      jsonGenerator.writeStringField("text", lslocaltext);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
