/*
 * Maps the two strings of LocatorJsonRequest.Common to the keys "api_key" and "version". parse
 * returns null unless the input starts with START_OBJECT; otherwise it passes each key to
 * parseField. serialize writes each string only when it is non-null.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$Common$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.Common> {

  @Override
  public LocatorJsonRequest.Common parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.Common instance = new LocatorJsonRequest.Common();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(LocatorJsonRequest.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key is ignored, so a field whose key is absent stays null. If a key appears twice,
    // the later value wins.
    if ("api_key".equals(fieldName)) {
      instance.apiKey = jsonParser.o0(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // If both strings are null, no keys are written at all, and with writeStartAndEnd true the
    // result is an empty object.
    if (object.apiKey != null) {
      jsonGenerator.n0("api_key", object.apiKey);
    }
    if (object.version != null) {
      jsonGenerator.n0("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
