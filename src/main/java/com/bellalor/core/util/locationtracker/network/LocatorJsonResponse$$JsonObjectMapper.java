package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the keys error and position, and ignores any other key. When writing, error comes before
 * position.
 */
public final class LocatorJsonResponse$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse> {
  private static final JsonMapper<LocatorJsonResponse.Position> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonResponse.Position.class);

  @Override
  public LocatorJsonResponse parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse instance = new LocatorJsonResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A reply that is not an object, such as a bare null, parses to null rather than to an empty
    // response.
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
  public void parseField(LocatorJsonResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = jsonParser.R(null);
    } else if ("position".equals(fieldName)) {
      // A position value that is not an object leaves position null.
      instance.position = COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Null members are omitted, so an empty response is written as an empty object.
    if (object.error != null) {
      jsonGenerator.f0("error", object.error);
    }
    if (object.position != null) {
      jsonGenerator.w("position");
      COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.serialize(object.position, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
