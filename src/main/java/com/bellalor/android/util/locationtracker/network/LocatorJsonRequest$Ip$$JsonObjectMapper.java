/*
 * Maps LocatorJsonRequest.Ip to and from a single string key, "address_v4". parse returns null for
 * input that is not an object and passes every key to parseField; serialize writes the address
 * only when it is non-null.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$Ip$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.Ip> {

  @Override
  public LocatorJsonRequest.Ip parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.Ip instance = new LocatorJsonRequest.Ip();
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
  public void parseField(LocatorJsonRequest.Ip instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "address_v4" is recognised; every other key is read past and has no effect, so the
    // field stays null when the key is missing.
    if ("address_v4".equals(fieldName)) {
      instance.addressV4 = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.Ip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // If addressV4 is null, no key is written, and with writeStartAndEnd true the output is an
    // empty object.
    if (object.addressV4 != null) {
      jsonGenerator.n0("address_v4", object.addressV4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
