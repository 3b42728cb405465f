/*
 * Reads and writes the answer to a location lookup, a JSON object that may carry an "error" string
 * and a "position" object. parse walks the top level and passes each key to parseField, which
 * keeps error as text and hands the position to the Position mapper. That mapper is held in a
 * static field and fetched from LoganSquare when the class is initialised. serialize writes back
 * whichever of the two is not null.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonResponse$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse> {
  private static final JsonMapper<LocatorJsonResponse.Position> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonResponse.Position.class);

  @Override
  public LocatorJsonResponse parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse instance = new LocatorJsonResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A reply that is a JSON null or not an object gives null, so reading a field of the result
    // needs a null check first.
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
  public void parseField(LocatorJsonResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      // "position": null gives a null position, since the Position mapper returns null for any
      // non-object.
      instance.position = COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    if (object.position != null) {
      jsonGenerator.writeFieldName("position");
      COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.serialize(object.position, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
