package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * Maps RegistrationByTokenRequest to and from JSON. parse accepts only an object and lets
 * parseField place device through the Device mapper and user_id and user_type as strings, ignoring
 * any other key. serialize writes device as a nested object, then the two strings, and skips the
 * null ones. The Device mapper is the only state, and it is shared by both directions.
 */
public final class RegistrationByTokenRequest$$JsonObjectMapper extends JsonMapper<RegistrationByTokenRequest> {
  /**
   * The Device mapper is looked up once and used by both parseField and serialize.
   */
  private static final JsonMapper<Device> DEVICE_MAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public RegistrationByTokenRequest parse(JsonParser jsonParser) throws IOException {
    RegistrationByTokenRequest instance = new RegistrationByTokenRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example a top-level null, returns null instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Whatever remains of the current value, such as an unread array for an unknown key, is
      // skipped so that parsing resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationByTokenRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("device".equals(fieldName)) {
      instance.device = DEVICE_MAPPER.parse(jsonParser);
    } else if ("user_id".equals(fieldName)) {
      // A numeric id such as 7 is stored as "7", and a JSON null leaves the field null.
      instance.userId = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationByTokenRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      // true makes the Device mapper open and close its own object after the "device" key.
      DEVICE_MAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
