/*
 * Reads and writes a JSON object that may hold a candidate, a recruiter or both, passing each
 * inner object to the mapper LoganSquare provides for its type. parse loops over the top-level
 * keys and parseField fills whichever of "candidate" and "recruiter" appear, ignoring other keys.
 * serialize writes each of the two keys only when its field is non-null, so a response with one
 * side set produces a single key.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CandidateOrRecruiterForAnotherRoleResponse$$JsonObjectMapper extends JsonMapper<CandidateOrRecruiterForAnotherRoleResponse> {
  /**
   * Both nested mappers are resolved once when the class loads and shared by every call.
   */
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
  @Override
  public CandidateOrRecruiterForAnotherRoleResponse parse(JsonParser jsonParser) throws IOException {
    CandidateOrRecruiterForAnotherRoleResponse instance = new CandidateOrRecruiterForAnotherRoleResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object returns null rather than a response with both fields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateOrRecruiterForAnotherRoleResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      // A JSON null, or a value that is not an object, leaves this field null.
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("recruiter".equals(fieldName)) {
      // Same handling as the candidate branch; if a key appears twice, the later value wins.
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateOrRecruiterForAnotherRoleResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each branch is checked on its own, so both keys are written when both fields are set.
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
