/*
 * Reads and writes the JSON form of a GroupPacket: id, start and end times, day counts, a free
 * flag and two nested steps. parse walks the object key by key and passes each value to
 * parseField, which sets the matching field. The "current_step" and "last_step" values go to the
 * shared Step mapper. serialize writes the same keys, skipping null strings and steps but always
 * writing the int and boolean fields.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class GroupPacket$$JsonObjectMapper extends JsonMapper<GroupPacket> {
  /**
   * The Step mapper is fetched once from the LoganSquare registry and reused for both step fields,
   * in parsing and in writing.
   */
  private static final JsonMapper<GroupPacket.Step> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Step.class);

  @Override
  public GroupPacket parse(JsonParser jsonParser) throws IOException {
    GroupPacket instance = new GroupPacket();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value makes the whole packet null.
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
  public void parseField(GroupPacket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current_step".equals(fieldName)) {
      // The Step mapper starts from the current value token. A JSON null here returns null, so
      // currentStep stays null.
      instance.currentStep = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("days_count".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value is null or not numeric. For example,
      // "days_count": null gives 0, while the string "12" gives 12.
      instance.daysCount = jsonParser.getValueAsInt();
    }
    else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    }
    else if ("free".equals(fieldName)) {
      // A boolean falls back to false when the value can't be converted.
      instance.free = jsonParser.getValueAsBoolean();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("last_step".equals(fieldName)) {
      instance.lastStep = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("left_days_count".equals(fieldName)) {
      instance.leftDaysCount = jsonParser.getValueAsInt();
    }
    else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GroupPacket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A step is written as a nested object with its own braces, so the nested call passes true.
    if (object.currentStep != null) {
      jsonGenerator.writeFieldName("current_step");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.serialize(object.currentStep, jsonGenerator, true);
    }
    // Primitive fields are written even when they are 0 or false, so a packet with no days still
    // emits "days_count": 0.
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
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_STEP__JSONOBJECTMAPPER.serialize(object.lastStep, jsonGenerator, true);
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
