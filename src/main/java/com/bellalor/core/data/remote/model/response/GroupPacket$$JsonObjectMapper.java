/*
 * Converts a GroupPacket to and from JSON with Jackson's streaming parser and generator, using
 * snake_case keys. parse walks one object key by key and hands each value to parseField, which
 * fills the matching field. parseField passes both step objects to the shared Step mapper.
 * serialize writes the same keys back, descending into the same Step mapper for each non-null
 * step.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPacket$$JsonObjectMapper extends JsonMapper<GroupPacket> {
  /**
   * Looked up once through LoganSquare and shared by current_step and last_step, for both reading
   * and writing.
   */
  private static final JsonMapper<GroupPacket.Step> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Step.class);

  @Override
  public GroupPacket parse(JsonParser jsonParser) throws IOException {
    GroupPacket instance = new GroupPacket();
    // A fresh parser has no current token yet, so one is read to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null for current_step, is skipped and yields
    // null rather than an empty packet.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array value that parseField left unread, such as one under
      // an unknown key. After a nested step parse, the current token is already that step's
      // closing brace, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPacket instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and leave the instance unchanged. getValueAsInt and
    // getValueAsBoolean fall back to 0 and false for values they cannot convert.
    if ("current_step".equals(fieldName)) {
      instance.currentStep = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("days_count".equals(fieldName)) {
      instance.daysCount = jsonParser.getValueAsInt();
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("free".equals(fieldName)) {
      instance.free = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_step".equals(fieldName)) {
      instance.lastStep = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("left_days_count".equals(fieldName)) {
      instance.leftDaysCount = jsonParser.getValueAsInt();
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GroupPacket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.currentStep != null) {
      jsonGenerator.writeFieldName("current_step");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.serialize(object.currentStep, jsonGenerator, true);
    }
    // Primitive fields are always written, so an absent days_count that was read as 0 is written
    // out as 0. Null strings and null steps are omitted.
    jsonGenerator.writeNumberField("days_count", object.daysCount);

    if (object.endTime != null) {
      jsonGenerator.writeStringField("end_time", object.endTime);
    }

    jsonGenerator.writeBooleanField("free", object.free);

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.lastStep != null) {
      jsonGenerator.writeFieldName("last_step");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.serialize(object.lastStep, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("left_days_count", object.leftDaysCount);

    if (object.startTime != null) {
      jsonGenerator.writeStringField("start_time", object.startTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
