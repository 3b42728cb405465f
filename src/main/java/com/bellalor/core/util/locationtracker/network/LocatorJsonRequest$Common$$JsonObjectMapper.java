/*
 * Reads and writes the common part of a location request, the "api_key" and "version" strings, as
 * one JSON object. parse reads it key by key through parseField, and serialize writes only the
 * fields that are set.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$Common$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.Common> {

  @Override
  public LocatorJsonRequest.Common parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.Common instance = new LocatorJsonRequest.Common();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null rather than an empty Common.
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
  public void parseField(LocatorJsonRequest.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api_key".equals(fieldName)) {
      // getValueAsString turns any scalar into text, so a version given as the number 2 is stored
      // as "2"; a JSON null gives null.
      instance.apiKey = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Output order is always api_key, then version, whatever order the input used.
    if (object.apiKey != null) {
      jsonGenerator.writeStringField("api_key", object.apiKey);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
