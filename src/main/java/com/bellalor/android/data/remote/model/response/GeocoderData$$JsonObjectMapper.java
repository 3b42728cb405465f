package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps GeocoderData to and from JSON objects with the keys "house" and "street". Any other key
 * matches no branch and is ignored.
 */
public final class GeocoderData$$JsonObjectMapper extends JsonMapper<GeocoderData> {

  @Override
  public GeocoderData parse(JsonParser jsonParser) {
    GeocoderData instance = new GeocoderData();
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
  public void parseField(GeocoderData instance, String fieldName, JsonParser jsonParser) {
    if ("house".equals(fieldName)) {
      instance.house = jsonParser.getValueAsString(null);
    }
    else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GeocoderData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null field is left out of the output, not written as JSON null.
    if (object.house != null) {
      jsonGenerator.writeStringField("house", object.house);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("street", object.street);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
