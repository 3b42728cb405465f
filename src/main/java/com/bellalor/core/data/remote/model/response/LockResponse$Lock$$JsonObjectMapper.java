/*
 * Converts JSON objects with the keys active, end_time, id, object_id, object_type, start_time and
 * user_id to and from Lock. parse walks the members of one object and calls parseField for each,
 * which matches the exact key and drops unknown ones, so missing keys keep their Java defaults.
 * serialize writes active on every call and each string member only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.LockResponse.Lock;

import java.io.IOException;

public final class LockResponse$Lock$$JsonObjectMapper extends JsonMapper<Lock> {
  @Override
  public Lock parse(JsonParser jsonParser) throws IOException {
    Lock instance = new Lock();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, including a JSON null for the lock, gives null rather than a Lock with
      // default values.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the member name to its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that parseField did not consume, keeping the loop
      // aligned on member names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Lock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // JSON true and false map directly; when the key is absent the field stays false.
      instance.active = jsonParser.getValueAsBoolean();
    } else if ("end_time".equals(fieldName)) {
      // With a null default, a JSON null, object or array gives null, while a number or boolean is
      // kept as its text, so 1700000000 becomes "1700000000".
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
  public void serialize(Lock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // active is a primitive and cannot be null, so it is written on every call; a Lock parsed
    // without "active" is written back with "active": false.
    jsonGenerator.writeBooleanField("active", object.active);
    // Null strings are omitted, so parsing the output again leaves them null instead of turning
    // them into text.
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
