/*
 * Reads and writes the ip part of a location request, a JSON object whose only known key is
 * "address_v4". parse walks the object through parseField, and serialize writes the address only
 * when it is set.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$Ip$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.Ip> {

  @Override
  public LocatorJsonRequest.Ip parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.Ip instance = new LocatorJsonRequest.Ip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object gives null rather than an Ip with no address.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over the body of an unknown key's object or array so the loop lands on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocatorJsonRequest.Ip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address_v4".equals(fieldName)) {
      instance.addressV4 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.Ip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With no address set and writeStartAndEnd true, the output is the empty object {}.
    if (object.addressV4 != null) {
      jsonGenerator.writeStringField("address_v4", object.addressV4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
