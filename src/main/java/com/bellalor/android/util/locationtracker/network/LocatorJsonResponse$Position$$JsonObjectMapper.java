/*
 * Maps LocatorJsonResponse.Position to and from five numeric keys and a string "type". parse
 * returns null unless the input starts with START_OBJECT and passes each key to parseField;
 * serialize always writes the five doubles and writes type only when it is non-null.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonResponse$Position$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse.Position> {

  @Override
  public LocatorJsonResponse.Position parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse.Position instance = new LocatorJsonResponse.Position();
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
  public void parseField(LocatorJsonResponse.Position instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each double is read with U(). A key that is missing leaves its field at the default of 0.0.
    if ("altitude".equals(fieldName)) {
      instance.altitude = jsonParser.U();
    } else if ("altitude_precision".equals(fieldName)) {
      instance.altitudePrecision = jsonParser.U();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.U();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.U();
    } else if ("precision".equals(fieldName)) {
      instance.precision = jsonParser.U();
    } else if ("type".equals(fieldName)) {
      // type is the only field here that can be null; it is read through o0(null).
      instance.type = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse.Position object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // The five doubles have no null check because primitives cannot be null. A Position whose
    // fields were never set is therefore written with 0.0 under all five keys.
    jsonGenerator.P("altitude", object.altitude);
    jsonGenerator.P("altitude_precision", object.altitudePrecision);
    jsonGenerator.P("latitude", object.latitude);
    jsonGenerator.P("longitude", object.longitude);
    jsonGenerator.P("precision", object.precision);
    if (object.type != null) {
      jsonGenerator.n0("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
