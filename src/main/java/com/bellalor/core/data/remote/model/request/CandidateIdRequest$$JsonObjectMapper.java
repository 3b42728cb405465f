package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps CandidateIdRequest with the single key "candidate_id". Other keys are ignored, and a
 * repeated key keeps its last value.
 */
public final class CandidateIdRequest$$JsonObjectMapper extends JsonMapper<CandidateIdRequest> {

  @Override
  public CandidateIdRequest parse(JsonParser jsonParser) throws IOException {
    CandidateIdRequest instance = new CandidateIdRequest();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Non-object input returns null instead of an empty request.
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
  public void parseField(CandidateIdRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate_id".equals(fieldName)) {
      instance.candidateId = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CandidateIdRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // A null id writes no key at all, not a JSON null.
    if (object.candidateId != null) {
      jsonGenerator.f0("candidate_id", object.candidateId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
