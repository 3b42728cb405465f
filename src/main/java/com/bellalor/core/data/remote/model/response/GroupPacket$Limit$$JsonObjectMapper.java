/*
 * Reads and writes a GroupPacket.Limit as a flat JSON object holding a string code and three
 * integer counters, using the same key-by-key loop as the other packet mappers.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPacket$Limit$$JsonObjectMapper extends JsonMapper<GroupPacket.Limit> {
  @Override
  public GroupPacket.Limit parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Limit instance = new GroupPacket.Limit();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element inside a limits array, becomes a null Limit.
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
  public void parseField(GroupPacket.Limit instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each counter is read with getValueAsInt, which gives 0 for a value it cannot read as a
    // number.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("default".equals(fieldName)) {
      instance.defaultValue = jsonParser.getValueAsInt();
    } else if ("initial".equals(fieldName)) {
      instance.initial = jsonParser.getValueAsInt();
    } else if ("left".equals(fieldName)) {
      instance.left = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GroupPacket.Limit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    // The three counters are written even when they are zero; only code is dropped when null.
    jsonGenerator.writeNumberField("default", object.defaultValue);
    jsonGenerator.writeNumberField("initial", object.initial);
    jsonGenerator.writeNumberField("left", object.left);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
