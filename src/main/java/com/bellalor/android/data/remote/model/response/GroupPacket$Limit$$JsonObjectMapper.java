package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps Limit. The "default" key is read into and written from defaultValue.
 */
public final class GroupPacket$Limit$$JsonObjectMapper extends JsonMapper<GroupPacket.Limit> {

  @Override
  public GroupPacket.Limit parse(JsonParser jsonParser) {
    GroupPacket.Limit instance = new GroupPacket.Limit();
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

  /**
   * Keys with no branch are ignored, and a count whose key is absent keeps 0.
   */
  @Override
  public void parseField(GroupPacket.Limit instance, String fieldName, JsonParser jsonParser) {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
    else if ("default".equals(fieldName)) {
      instance.defaultValue = jsonParser.a0();
    }
    else if ("initial".equals(fieldName)) {
      instance.initial = jsonParser.a0();
    }
    else if ("left".equals(fieldName)) {
      instance.left = jsonParser.a0();
    }
  }

  @Override
  public void serialize(GroupPacket.Limit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Only code can be left out. The three counts are always written, so an unset count appears as
    // 0.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("default", object.defaultValue);
    jsonGenerator.writeNumberField("initial", object.initial);
    jsonGenerator.writeNumberField("left", object.left);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
