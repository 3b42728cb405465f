package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationStatusRequest$$JsonObjectMapper extends JsonMapper<ApplicationStatusRequest> {
  @Override
  public ApplicationStatusRequest parse(JsonParser jsonParser) throws IOException {
    ApplicationStatusRequest instance = new ApplicationStatusRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Anything other than an object, JSON null included, yields null.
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
  public void parseField(ApplicationStatusRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "status" is read, and other keys are ignored.
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(ApplicationStatusRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null status is omitted, which produces an empty object.
    if (object.status != null) {
      jsonGenerator.n0("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
