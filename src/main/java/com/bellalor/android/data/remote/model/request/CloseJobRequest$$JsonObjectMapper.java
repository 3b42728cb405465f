package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CloseJobRequest$$JsonObjectMapper extends JsonMapper<CloseJobRequest> {
  @Override
  public CloseJobRequest parse(JsonParser jsonParser) {
    CloseJobRequest instance = new CloseJobRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object value returns null.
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
  public void parseField(CloseJobRequest instance, String fieldName, JsonParser jsonParser) {
    // Only "reason" is read, and every other key is skipped.
    if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CloseJobRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null reason leaves the key out, so the body may be an empty object.
    if (object.reason != null) {
      jsonGenerator.n0("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
