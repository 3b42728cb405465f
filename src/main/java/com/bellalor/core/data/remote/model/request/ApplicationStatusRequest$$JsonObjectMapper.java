package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ApplicationStatusRequest with the single key "status". Other keys are ignored, and a
 * repeated key keeps its last value.
 */
public final class ApplicationStatusRequest$$JsonObjectMapper extends JsonMapper<ApplicationStatusRequest> {

  @Override
  public ApplicationStatusRequest parse(JsonParser jsonParser) throws IOException {
    ApplicationStatusRequest instance = new ApplicationStatusRequest();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Non-object input yields null. An empty object yields a request with null status.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationStatusRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(ApplicationStatusRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // A null status is left out rather than written as JSON null.
    if (object.status != null) {
      jsonGenerator.f0("status", object.status);
    }

    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
