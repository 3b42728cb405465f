package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Limit to the keys code, default, initial and left. Any other key is ignored and leaves the
 * field at its default.
 */
public final class GroupPacket$Limit$$JsonObjectMapper extends JsonMapper<GroupPacket.Limit> {
  @Override
  public GroupPacket.Limit parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Limit instance = new GroupPacket.Limit();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A value that is not an object returns null. Inside the limits array of a Step, that null is
    // stored as a list entry.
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
  public void parseField(GroupPacket.Limit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.R(null);
    } else if ("default".equals(fieldName)) {
      instance.defaultValue = jsonParser.I();
    } else if ("initial".equals(fieldName)) {
      instance.initial = jsonParser.I();
    } else if ("left".equals(fieldName)) {
      instance.left = jsonParser.I();
    }
  }

  @Override
  public void serialize(GroupPacket.Limit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Only code is omitted when null. The three ints are always written, so a count missing on
    // input is output as 0.
    if (object.code != null) {
      jsonGenerator.f0("code", object.code);
    }
    jsonGenerator.R("default", object.defaultValue);
    jsonGenerator.R("initial", object.initial);
    jsonGenerator.R("left", object.left);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
