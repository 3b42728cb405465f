package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CandidateOrRecruiterForAnotherRoleResponse$$JsonObjectMapper extends JsonMapper<CandidateOrRecruiterForAnotherRoleResponse> {
  /**
   * Both nested mappers are looked up once when the class loads and are shared by every call.
   */
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
  @Override
  public CandidateOrRecruiterForAnotherRoleResponse parse(JsonParser jsonParser) throws IOException {
    CandidateOrRecruiterForAnotherRoleResponse instance = new CandidateOrRecruiterForAnotherRoleResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateOrRecruiterForAnotherRoleResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key fills only its own field, so a body carrying only one of the two keys leaves the
    // other field null.
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateOrRecruiterForAnotherRoleResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Each field is written only when it is non-null, so an instance holding one side serializes
    // with only that key. Passing true gives each nested object its own start and end.
    if (object.candidate != null) {
      jsonGenerator.w("candidate");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.w("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
