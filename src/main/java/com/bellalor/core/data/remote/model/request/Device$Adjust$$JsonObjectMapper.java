/*
 * Maps the two identifier strings of Device.Adjust to and from a JSON object keyed adid and
 * android_id. The Device mapper also calls it for its nested adjust value. For that reason, parse
 * accepts a parser already sitting on the opening brace, and serialize is called there with
 * writeStartAndEnd true.
 */
package com.bellalor.core.data.remote.model.request;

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
    // Returns null for a non-object value, so a JSON null under adjust leaves Device.adjust null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested object under either key is skipped here, and its field keeps the null that
      // getValueAsString returned.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Device.Adjust instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adid".equals(fieldName)) {
      instance.adid = jsonParser.getValueAsString(null);
    }
    else if ("android_id".equals(fieldName)) {
      instance.androidId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Device.Adjust object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adid != null) {
      jsonGenerator.writeStringField("adid", object.adid);
    }
    if (object.androidId != null) {
      jsonGenerator.writeStringField("android_id", object.androidId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
