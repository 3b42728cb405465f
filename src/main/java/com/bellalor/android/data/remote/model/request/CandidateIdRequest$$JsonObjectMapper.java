package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateIdRequest$$JsonObjectMapper extends JsonMapper<CandidateIdRequest> {
  @Override
  public CandidateIdRequest parse(JsonParser jsonParser) throws IOException {
    CandidateIdRequest instance = new CandidateIdRequest();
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
  public void parseField(CandidateIdRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "candidate_id" is read, and other keys are ignored.
    if ("candidate_id".equals(fieldName)) {
      instance.candidateId = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CandidateIdRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null id is omitted, which produces an empty object.
    if (object.candidateId != null) {
      jsonGenerator.n0("candidate_id", object.candidateId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
