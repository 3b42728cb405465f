/*
 * Maps RegistrationRequest to and from JSON as an object with two nested objects, device and user.
 * Each of them is delegated to its own mapper. parse checks for an object, routes each key through
 * parseField and skips the rest of its value. serialize writes device and then user, leaving out
 * the null ones.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RegistrationRequest$$JsonObjectMapper extends JsonMapper<RegistrationRequest> {
  /**
   * Mapper for the nested User type, resolved once at class load and reused by both directions.
   */
  private static final JsonMapper<RegistrationRequest.User> USER_MAPPER = LoganSquare.mapperFor(RegistrationRequest.User.class);

  private static final JsonMapper<Device> DEVICE_MAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public RegistrationRequest parse(JsonParser jsonParser) throws IOException {
    RegistrationRequest instance = new RegistrationRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, so an enclosing mapper stores null for this field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested structure left unread, keeping the loop on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("device".equals(fieldName)) {
      instance.device = DEVICE_MAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = USER_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RegistrationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      // true makes the sub-mapper write the braces of the nested object after the key.
      DEVICE_MAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      USER_MAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
