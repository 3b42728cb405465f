/*
 * Reads and writes Device.Adjust as a JSON object with the keys adid and android_id. Unknown keys
 * are skipped when parsing, and null fields are left out when writing.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Device$Adjust$$JsonObjectMapper extends JsonMapper<Device.Adjust> {
  @Override
  public Device.Adjust parse(JsonParser jsonParser) throws IOException {
    Device.Adjust instance = new Device.Adjust();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, after skipping it, so the parent object's
    // parse can continue past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an unknown key, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Device.Adjust instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adid".equals(fieldName)) {
      instance.adid = jsonParser.getValueAsString(null);
    } else if ("android_id".equals(fieldName)) {
      instance.androidId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Device.Adjust object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // Braces are written only when writeStartAndEnd is true; Device's mapper passes true for the
      // nested adjust object.
      jsonGenerator.writeStartObject();
    }

    String lslocaladid = object.adid;
    if (lslocaladid != null) {
      jsonGenerator.writeStringField("adid", lslocaladid);
    }

    String lslocalandroidId = object.androidId;
    if (lslocalandroidId != null) {
      jsonGenerator.writeStringField("android_id", lslocalandroidId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
