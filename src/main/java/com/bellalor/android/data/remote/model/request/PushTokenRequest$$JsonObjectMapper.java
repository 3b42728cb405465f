/*
 * Reads and writes PushTokenRequest as JSON, with the nested adjust object delegated to the
 * Device.Adjust mapper. parse requires an object, then routes each field through parseField and
 * skips whatever remains of its value. serialize emits adjust as a nested object and token as a
 * string, and omits either one when it is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class PushTokenRequest$$JsonObjectMapper extends JsonMapper<PushTokenRequest> {
  /**
   * The Adjust mapper is looked up once in LoganSquare's registry and is reused for every parse
   * and serialize call.
   */
  private static final JsonMapper<Device.Adjust> ADJUST_MAPPER = LoganSquare.mapperFor(Device.Adjust.class);

  @Override
  public PushTokenRequest parse(JsonParser jsonParser) throws IOException {
    PushTokenRequest instance = new PushTokenRequest();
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
  public void parseField(PushTokenRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("adjust".equals(fieldName)) {
      // Overwrites the default adjust that the constructor set. "adjust": null or any other
      // non-object value makes the sub-mapper return null, leaving the field null.
      instance.adjust = ADJUST_MAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PushTokenRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adjust != null) {
      jsonGenerator.writeFieldName("adjust");
      // true tells the sub-mapper to write its own braces after the key that was just written.
      ADJUST_MAPPER.serialize(object.adjust, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
