package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LockResponse$Lock$$JsonObjectMapper extends JsonMapper<LockResponse.Lock> {

  @Override
  public LockResponse.Lock parse(JsonParser jsonParser) {
    LockResponse.Lock instance = new LockResponse.Lock();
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

  @Override
  public void parseField(LockResponse.Lock instance, String fieldName, JsonParser jsonParser) {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.P();
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.o0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.o0(null);
    } else if ("object_id".equals(fieldName)) {
      instance.objectId = jsonParser.o0(null);
    } else if ("object_type".equals(fieldName)) {
      instance.objectType = jsonParser.o0(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.o0(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(LockResponse.Lock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    jsonGenerator.e("active", object.active);
    if (object.endTime != null) {
      jsonGenerator.n0("end_time", object.endTime);
    }
    if (object.id != null) {
      jsonGenerator.n0("id", object.id);
    }
    if (object.objectId != null) {
      jsonGenerator.n0("object_id", object.objectId);
    }
    if (object.objectType != null) {
      jsonGenerator.n0("object_type", object.objectType);
    }
    if (object.startTime != null) {
      jsonGenerator.n0("start_time", object.startTime);
    }
    if (object.userId != null) {
      jsonGenerator.n0("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
