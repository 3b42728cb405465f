/*
 * Maps LocatorJsonRequest.WifiNetwork to and from the keys "age", "mac" and "signal_strength".
 * parse returns null unless the input starts with START_OBJECT and sends each key to parseField;
 * serialize writes only the non-null fields, using U() for the two Integers and n0() for the
 * string.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$WifiNetwork$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.WifiNetwork> {

  @Override
  public LocatorJsonRequest.WifiNetwork parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.WifiNetwork instance = new LocatorJsonRequest.WifiNetwork();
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
  public void parseField(LocatorJsonRequest.WifiNetwork instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A VALUE_NULL token leaves the Integer null; any other token is read through a0() and boxed.
    // For example, "signal_strength": -70 gives -70, and "age": null gives null.
    if ("age".equals(fieldName)) {
      instance.age = jsonParser.j() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.a0()) : null;
    } else if ("mac".equals(fieldName)) {
      // mac is kept as the string it was read as, with no check on its format.
      instance.mac = jsonParser.o0(null);
    } else if ("signal_strength".equals(fieldName)) {
      instance.signalStrength = jsonParser.j() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.a0()) : null;
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.WifiNetwork object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Null fields are left out, so a network with only mac set is written with the single "mac"
    // key.
    if (object.age != null) {
      jsonGenerator.U("age", object.age);
    }
    if (object.mac != null) {
      jsonGenerator.n0("mac", object.mac);
    }
    if (object.signalStrength != null) {
      jsonGenerator.U("signal_strength", object.signalStrength);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
