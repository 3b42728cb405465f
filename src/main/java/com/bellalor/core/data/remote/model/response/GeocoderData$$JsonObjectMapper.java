/*
 * Maps GeocoderData to and from JSON using two string fields, house and street. parse loops over
 * the object's keys and lets parseField copy each known one. serialize writes each field that is
 * not null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GeocoderData$$JsonObjectMapper extends JsonMapper<GeocoderData> {

  @Override
  public GeocoderData parse(JsonParser jsonParser) throws IOException {
    GeocoderData instance = new GeocoderData();
    // Advances a parser that has not started yet; a parser already on a token is left as it is.
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, gives null instead of an empty instance.
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GeocoderData instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    if ("house".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of any
      // other scalar, so {"house": 12} stores "12".
      instance.house = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GeocoderData object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalhouse = object.house;
    // A null field is left out rather than written as null, so a parsed {"street": null}
    // serializes as {}.
    if (lslocalhouse != null) {
      jsonGenerator.writeStringField("house", lslocalhouse);
    }
    String lslocalstreet = object.street;
    if (lslocalstreet != null) {
      jsonGenerator.writeStringField("street", lslocalstreet);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
