package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CandidateViewResponse$$JsonObjectMapper extends JsonMapper<CandidateViewResponse> {
  /**
   * Candidate's mapper is resolved once through LoganSquare when the class loads and shared across
   * calls.
   */
  private static final JsonMapper<Candidate> CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);

  @Override
  public CandidateViewResponse parse(JsonParser jsonParser) {
    CandidateViewResponse instance = new CandidateViewResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Input that is not an object yields null rather than an empty response.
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
  public void parseField(CandidateViewResponse instance, String fieldName, JsonParser jsonParser) {
    // Only candidate and contact_time are read; any other key, such as a meta block, is ignored.
    if ("candidate".equals(fieldName)) {
      instance.candidate = CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("contact_time".equals(fieldName)) {
      instance.contactTime = jsonParser.h0();
    }
  }

  @Override
  public void serialize(CandidateViewResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    if (object.candidate != null) {
      jsonGenerator.p("candidate");
      CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // Written even when 0, unlike candidate, which is left out when null.
    jsonGenerator.writeNumberField("contact_time", object.contactTime);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
