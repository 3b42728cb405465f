/*
 * Maps PushTokenWithTypeRequest to and from JSON. parse accepts only an object and sends each
 * field through parseField: adjust goes to the Device.Adjust mapper, and device_type, push_token
 * and user_type are read as strings. Unknown keys are ignored. serialize writes the same four keys
 * in alphabetical order and skips the ones that are null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class PushTokenWithTypeRequest$$JsonObjectMapper extends JsonMapper<PushTokenWithTypeRequest> {
  /**
   * Shared by parseField and serialize; it is resolved once when the class loads.
   */
  private static final JsonMapper<Device.Adjust> ADJUST_MAPPER = LoganSquare.mapperFor(Device.Adjust.class);

  @Override
  public PushTokenWithTypeRequest parse(JsonParser jsonParser) throws IOException {
    PushTokenWithTypeRequest instance = new PushTokenWithTypeRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, advances to its value and dispatches it. The loop stops at the
    // END_OBJECT that closes this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushTokenWithTypeRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("adjust".equals(fieldName)) {
      // A parsed value, including null, replaces the Device.create() default set in the
      // constructor.
      instance.adjust = ADJUST_MAPPER.parse(jsonParser);
    } else if ("device_type".equals(fieldName)) {
      // getValueAsString(null) turns scalars into text, so "device_type": 1 becomes "1", and gives
      // null for a JSON null, an object or an array.
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("push_token".equals(fieldName)) {
      instance.pushToken = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PushTokenWithTypeRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adjust != null) {
      jsonGenerator.writeFieldName("adjust");
      // The key must be written before the nested object, and true makes the sub-mapper open and
      // close it.
      ADJUST_MAPPER.serialize(object.adjust, jsonGenerator, true);
    }
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("device_type", object.deviceType);
    }
    if (object.pushToken != null) {
      jsonGenerator.writeStringField("push_token", object.pushToken);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
