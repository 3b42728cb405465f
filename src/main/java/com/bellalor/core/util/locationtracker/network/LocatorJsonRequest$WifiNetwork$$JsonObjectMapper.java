package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps WifiNetwork under the keys age, mac and signal_strength. Unknown keys are skipped.
 */
public final class LocatorJsonRequest$WifiNetwork$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.WifiNetwork> {

  @Override
  public LocatorJsonRequest.WifiNetwork parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.WifiNetwork instance = new LocatorJsonRequest.WifiNetwork();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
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
  public void parseField(LocatorJsonRequest.WifiNetwork instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // A JSON null keeps age null rather than 0.
      instance.age = (jsonParser.q() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.I()) : null;
    } else if ("mac".equals(fieldName)) {
      instance.mac = jsonParser.R(null);
    } else if ("signal_strength".equals(fieldName)) {
      // This is numeric here, while GsmCell keeps signal_strength as a String under the same key.
      instance.signalStrength = (jsonParser.q() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.I()) : null;
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.WifiNetwork object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Null fields are left out of the output.
    if (object.age != null) {
      jsonGenerator.R("age", object.age);
    }
    if (object.mac != null) {
      jsonGenerator.f0("mac", object.mac);
    }
    if (object.signalStrength != null) {
      jsonGenerator.R("signal_strength", object.signalStrength);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
