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
    if ((jsonParser.q()) == null) {
      jsonParser.U();
    }
    // Input that is not an object returns null instead of an instance with both fields null.
    if ((jsonParser.q()) != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while ((jsonParser.U()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(GeocoderData instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    // Keys must match exactly. Keys other than these two are ignored.
    if ("house".equals(fieldName)) {
      instance.house = jsonParser.R(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(GeocoderData object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    String lslocalhouse = object.house;
    // Null strings are left out of the output, never written as JSON null.
    if (lslocalhouse != null) {
      jsonGenerator.f0("house", lslocalhouse);
    }
    String lslocalstreet = object.street;
    if (lslocalstreet != null) {
      jsonGenerator.f0("street", lslocalstreet);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
