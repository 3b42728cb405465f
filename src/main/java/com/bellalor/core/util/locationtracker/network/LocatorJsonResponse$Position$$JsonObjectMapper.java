package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Position. The five numeric keys are always written, and type only when it is set.
 */
public final class LocatorJsonResponse$Position$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse.Position> {

  @Override
  public LocatorJsonResponse.Position parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse.Position instance = new LocatorJsonResponse.Position();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(LocatorJsonResponse.Position instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys absent from the input leave the matching field at 0.0.
    if ("altitude".equals(fieldName)) {
      instance.altitude = (double) jsonParser.E();
    } else if ("altitude_precision".equals(fieldName)) {
      instance.altitudePrecision = (double) jsonParser.E();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = (double) jsonParser.E();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = (double) jsonParser.E();
    } else if ("precision".equals(fieldName)) {
      instance.precision = (double) jsonParser.E();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse.Position object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Primitives cannot be null, so unset coordinates are written out as 0.0.
    jsonGenerator.M("altitude", (double) object.altitude);
    jsonGenerator.M("altitude_precision", (double) object.altitudePrecision);
    jsonGenerator.M("latitude", (double) object.latitude);
    jsonGenerator.M("longitude", (double) object.longitude);
    jsonGenerator.M("precision", (double) object.precision);
    if (object.type != null) {
      jsonGenerator.f0("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
