/*
 * Converts the position part of a location answer between JSON and the Position fields, five
 * doubles and a "type" string. parse passes each key to parseField. serialize always writes the
 * five numbers, because primitive doubles cannot be null, and writes type only when it is set.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonResponse$Position$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse.Position> {

  @Override
  public LocatorJsonResponse.Position parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse.Position instance = new LocatorJsonResponse.Position();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(LocatorJsonResponse.Position instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("altitude".equals(fieldName)) {
      // getValueAsDouble reads numbers and numeric text, so "altitude": "12.5" gives 12.5; a JSON
      // null or unreadable text gives 0.0.
      instance.altitude = (double) jsonParser.getValueAsDouble();
    } else if ("altitude_precision".equals(fieldName)) {
      instance.altitudePrecision = (double) jsonParser.getValueAsDouble();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = (double) jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = (double) jsonParser.getValueAsDouble();
    } else if ("precision".equals(fieldName)) {
      instance.precision = (double) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      // A JSON null leaves type null, and a numeric value is kept as its text.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse.Position object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A key missing from the input leaves its field at 0.0, so a round trip writes an explicit
    // 0.0, and the output cannot tell a missing altitude from one of zero.
    jsonGenerator.writeNumberField("altitude", (double) object.altitude);
    jsonGenerator.writeNumberField("altitude_precision", (double) object.altitudePrecision);
    jsonGenerator.writeNumberField("latitude", (double) object.latitude);
    jsonGenerator.writeNumberField("longitude", (double) object.longitude);
    jsonGenerator.writeNumberField("precision", (double) object.precision);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
