/*
 * Maps a GroupPacket.Limit, which has a string code and three integers, to and from its JSON
 * object. The JSON key "default" is stored in defaultValue, and the other keys match the field
 * names. parse returns null for any value that is not an object. serialize omits code only when it
 * is null.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupPacket$Limit$$JsonObjectMapper extends JsonMapper<GroupPacket.Limit> {

  @Override
  public GroupPacket.Limit parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Limit instance = new GroupPacket.Limit();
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
      // Nested content under an unknown key is skipped whole, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPacket.Limit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
    else if ("default".equals(fieldName)) {
      // The "default" key matches the @JsonField name on defaultValue. A null or non-numeric value
      // gives 0.
      instance.defaultValue = jsonParser.getValueAsInt();
    }
    else if ("initial".equals(fieldName)) {
      instance.initial = jsonParser.getValueAsInt();
    }
    else if ("left".equals(fieldName)) {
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
    // The three counters are always written, so a limit parsed without them is written back out
    // with zeros.
    jsonGenerator.writeNumberField("default", object.defaultValue);
    jsonGenerator.writeNumberField("initial", object.initial);
    jsonGenerator.writeNumberField("left", object.left);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
