/*
 * Reads and writes RegDeviceRequest as JSON for LoganSquare through Jackson's streaming parser and
 * generator, with token as the only key handled.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegDeviceRequest$$JsonObjectMapper extends JsonMapper<RegDeviceRequest> {
  @Override
  public RegDeviceRequest parse(JsonParser jsonParser) throws IOException {
    RegDeviceRequest instance = new RegDeviceRequest();
    // Starts the parser if no token has been read yet; a value other than an object is skipped and
    // yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a field name, then onto its value; skipChildren passes over any nested
    // value left unread, so unknown keys are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegDeviceRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegDeviceRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the field goes into an object the caller already opened; a null token is left
    // out.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
