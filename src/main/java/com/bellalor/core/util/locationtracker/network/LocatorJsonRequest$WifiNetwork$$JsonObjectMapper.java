/*
 * Converts one Wi-Fi network entry of a location request to and from a JSON object with the keys
 * "age", "mac" and "signal_strength". parse steps through the object and lets parseField fill each
 * field. serialize writes the fields that are not null, age and signal_strength as numbers and mac
 * as text.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$WifiNetwork$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.WifiNetwork> {

  @Override
  public LocatorJsonRequest.WifiNetwork parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.WifiNetwork instance = new LocatorJsonRequest.WifiNetwork();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects, a null array element included, give null.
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
  public void parseField(LocatorJsonRequest.WifiNetwork instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // Both Integer fields stay null on a JSON null. Otherwise getValueAsInt converts the value,
      // so -70 and the text "-70" both give -70, while unreadable text gives 0.
      instance.age = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("mac".equals(fieldName)) {
      instance.mac = jsonParser.getValueAsString(null);
    } else if ("signal_strength".equals(fieldName)) {
      instance.signalStrength = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.getValueAsInt()) : null;
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.WifiNetwork object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With writeStartAndEnd false, these fields are appended to an object the caller has opened.
    if (object.age != null) {
      jsonGenerator.writeNumberField("age", object.age);
    }
    if (object.mac != null) {
      jsonGenerator.writeStringField("mac", object.mac);
    }
    if (object.signalStrength != null) {
      jsonGenerator.writeNumberField("signal_strength", object.signalStrength);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
