package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LockResponse$$JsonObjectMapper extends JsonMapper<LockResponse> {
  private static final JsonMapper<LockResponse.Lock> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(LockResponse.Lock.class);

  @Override
  public LockResponse parse(JsonParser jsonParser) {
    LockResponse instance = new LockResponse();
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
  public void parseField(LockResponse instance, String fieldName, JsonParser jsonParser) {
    if ("lock".equals(fieldName)) {
      instance.lock = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LockResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    if (object.lock != null) {
      jsonGenerator.p("lock");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.serialize(object.lock, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
