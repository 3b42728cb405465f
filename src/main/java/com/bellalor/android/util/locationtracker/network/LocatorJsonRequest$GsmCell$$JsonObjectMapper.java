/*
 * Maps LocatorJsonRequest.GsmCell to six keys. Two of them, "age" and "cellid", hold Integer
 * values; the other four hold strings. The parse and serialize flow is the same as in the request
 * mapper: a non-object input gives null, unknown keys are ignored, and null fields are left out.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$GsmCell$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.GsmCell> {

  @Override
  public LocatorJsonRequest.GsmCell parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.GsmCell instance = new LocatorJsonRequest.GsmCell();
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
  public void parseField(LocatorJsonRequest.GsmCell instance, String fieldName, JsonParser jsonParser) throws IOException {
    // For the Integer fields, a VALUE_NULL token gives null; any other token gives the value of
    // a0() boxed with Integer.valueOf. For example, "age": null leaves age null, while "age": 5
    // sets it to 5.
    if ("age".equals(fieldName)) {
      instance.age = jsonParser.j() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.a0()) : null;
    } else if ("cellid".equals(fieldName)) {
      instance.cellId = jsonParser.j() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.a0()) : null;
    } else if ("countrycode".equals(fieldName)) {
      // The JSON keys here are "countrycode", "lac", "operatorid" and "cellid", not names derived
      // from the Java fields. Renaming a Java field therefore does not change the key this code
      // uses.
      instance.countryCode = jsonParser.o0(null);
    } else if ("lac".equals(fieldName)) {
      instance.locationAreaCode = jsonParser.o0(null);
    } else if ("operatorid".equals(fieldName)) {
      instance.operatorId = jsonParser.o0(null);
    } else if ("signal_strength".equals(fieldName)) {
      // signalStrength is a String in this type, while WifiNetwork stores its signal_strength as
      // an Integer.
      instance.signalStrength = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.GsmCell object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Each field is written only when it is non-null. The Integer fields go through U() and the
    // strings through n0(), so a cell with only cellId set is written with just the "cellid" key.
    if (object.age != null) {
      jsonGenerator.U("age", object.age);
    }
    if (object.cellId != null) {
      jsonGenerator.U("cellid", object.cellId);
    }
    if (object.countryCode != null) {
      jsonGenerator.n0("countrycode", object.countryCode);
    }
    if (object.locationAreaCode != null) {
      jsonGenerator.n0("lac", object.locationAreaCode);
    }
    if (object.operatorId != null) {
      jsonGenerator.n0("operatorid", object.operatorId);
    }
    if (object.signalStrength != null) {
      jsonGenerator.n0("signal_strength", object.signalStrength);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
