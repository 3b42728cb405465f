/*
 * LoganSquare calls parse with the parser on the value's first token, and parse leaves it on the
 * value's last token. serialize writes the field name only when asked. The parse loop reads a
 * name, steps to its value, keeps the two coordinates and skips the nested content of every other
 * field.
 */
package com.bluelinelabs.logansquare.typeconverters;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import maps.wrapper.LatLng;

/**
 * Stores a LatLng as an object {"latitude": .., "longitude": ..}. A null LatLng is left out; a
 * value that is not an object, or lacks either coordinate, reads back as null.
 */
public class LatLngTypeConverter implements TypeConverter<LatLng> {

  @Override
  public LatLng parse(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array this skips to its end; for a scalar it does nothing, so the parser stays on
      // that value.
      jsonParser.skipChildren();
      return null;
    }
    Double latitude = null;
    Double longitude = null;
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This steps from the field name to its value.
      jsonParser.nextToken();
      if ("latitude".equals(fieldName)) {
        // An explicit JSON null leaves the coordinate null, so the whole result is null.
        latitude = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble();
      } else if ("longitude".equals(fieldName)) {
        longitude = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble();
      }
      // This skips the nested object or array of an unknown field and does nothing for scalars.
      jsonParser.skipChildren();
    }
    // For example, {"latitude": 1.0} alone gives null.
    return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
  }

  @Override
  public void serialize(LatLng object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A null LatLng writes nothing, not even the field name, so the field is absent from the
    // output.
    if (object == null) {
      return;
    }
    if (writeFieldNameForObject) {
      jsonGenerator.writeFieldName(fieldName);
    }
    jsonGenerator.writeStartObject();
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    jsonGenerator.writeEndObject();
  }
}
