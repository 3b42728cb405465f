package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.LockResponse.Lock;

import java.io.IOException;

/**
 * Reads the seven lock keys. Absent keys leave the strings null and active false.
 */
public final class LockResponse$Lock$$JsonObjectMapper extends JsonMapper<Lock> {
  @Override
  public Lock parse(JsonParser jsonParser) throws IOException {
    Lock instance = new Lock();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value yields null rather than a Lock with default fields.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Keys may arrive in any order because each value is routed by name. Unknown keys are dropped,
    // and a repeated key keeps its last value.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Lock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.z();
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.R(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.R(null);
    } else if ("object_id".equals(fieldName)) {
      instance.objectId = jsonParser.R(null);
    } else if ("object_type".equals(fieldName)) {
      instance.objectType = jsonParser.R(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.R(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(Lock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // active is written even when false, unlike the string fields, which are omitted while null. A
    // serialized lock therefore always carries this key.
    jsonGenerator.s("active", object.active);
    if (object.endTime != null) {
      jsonGenerator.f0("end_time", object.endTime);
    }
    if (object.id != null) {
      jsonGenerator.f0("id", object.id);
    }
    if (object.objectId != null) {
      jsonGenerator.f0("object_id", object.objectId);
    }
    if (object.objectType != null) {
      jsonGenerator.f0("object_type", object.objectType);
    }
    if (object.startTime != null) {
      jsonGenerator.f0("start_time", object.startTime);
    }
    if (object.userId != null) {
      jsonGenerator.f0("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
