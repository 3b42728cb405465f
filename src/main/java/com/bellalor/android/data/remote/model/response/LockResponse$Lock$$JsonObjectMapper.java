/*
 * Maps the lock object's JSON members to and from LockResponse.Lock. parse checks that the current
 * value is an object, then feeds each member to parseField, which copies it into the matching
 * field. serialize always writes active and writes each string field only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class LockResponse$Lock$$JsonObjectMapper extends JsonMapper<LockResponse.Lock> {

  @Override
  public LockResponse.Lock parse(JsonParser jsonParser) throws IOException {
    LockResponse.Lock instance = new LockResponse.Lock();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null, so LockResponse.lock is null for
    // "lock": null.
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
  public void parseField(LockResponse.Lock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null or a value it cannot read as true, so a null
      // flag reads as an inactive lock.
      instance.active = jsonParser.getValueAsBoolean();
    } else if ("end_time".equals(fieldName)) {
      // Times and ids are kept as raw strings; a JSON null or a nested value gives null, and
      // nothing is parsed out of the text.
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("object_id".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("object_type".equals(fieldName)) {
      instance.objectType = jsonParser.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LockResponse.Lock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // active is a primitive and is always written, so a lock parsed without it is written back as
    // false.
    jsonGenerator.writeBooleanField("active", object.active);
    if (object.endTime != null) {
      jsonGenerator.writeStringField("end_time", object.endTime);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("object_id", object.objectId);
    }
    if (object.objectType != null) {
      jsonGenerator.writeStringField("object_type", object.objectType);
    }
    if (object.startTime != null) {
      jsonGenerator.writeStringField("start_time", object.startTime);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
