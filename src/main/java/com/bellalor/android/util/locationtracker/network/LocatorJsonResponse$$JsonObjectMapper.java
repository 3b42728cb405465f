/*
 * Maps LocatorJsonResponse to and from the keys "error" and "position", passing the position
 * object to its own mapper. parse returns null for input that is not an object and fills only the
 * keys it recognises; serialize writes each field only when it is non-null.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonResponse$$JsonObjectMapper extends JsonMapper<LocatorJsonResponse> {
  /**
   * The Position mapper is looked up once, when the class is initialised, and both parse and
   * serialize use it.
   */
  private static final JsonMapper<LocatorJsonResponse.Position> COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonResponse.Position.class);

  @Override
  public LocatorJsonResponse parse(JsonParser jsonParser) throws IOException {
    LocatorJsonResponse instance = new LocatorJsonResponse();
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
  public void parseField(LocatorJsonResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // error is read as a string through o0(null), so a response can carry an error, a position,
    // both, or neither.
    if ("error".equals(fieldName)) {
      instance.error = jsonParser.o0(null);
    } else if ("position".equals(fieldName)) {
      // If the value under "position" is not an object, the Position mapper returns null and this
      // field is set to null.
      instance.position = COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LocatorJsonResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // When writeStartAndEnd is true and both fields are null, the output is an empty object.
    if (object.error != null) {
      jsonGenerator.n0("error", object.error);
    }
    if (object.position != null) {
      jsonGenerator.p("position");
      COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONRESPONSE_POSITION__JSONOBJECTMAPPER.serialize(object.position, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
