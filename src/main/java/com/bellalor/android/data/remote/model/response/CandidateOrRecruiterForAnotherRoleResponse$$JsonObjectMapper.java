/*
 * Reads and writes a response that carries a candidate, a recruiter or both, each under its own
 * key and each handled by its own nested mapper from the static fields. parse walks the object's
 * keys and dispatches the two known ones through parseField, skipping the rest. serialize writes
 * each key only when its field is non-null, so a response holding just one side writes just that
 * key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class CandidateOrRecruiterForAnotherRoleResponse$$JsonObjectMapper extends JsonMapper<CandidateOrRecruiterForAnotherRoleResponse> {
  /**
   * Each nested mapper is resolved once and reused for every parse and serialize call.
   */
  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);

  @Override
  public CandidateOrRecruiterForAnotherRoleResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CandidateOrRecruiterForAnotherRoleResponse instance = new CandidateOrRecruiterForAnotherRoleResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input such as null yields null rather than an instance with both fields empty.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the value of any unknown key so that the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateOrRecruiterForAnotherRoleResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Either key may be missing, and the field it would have set then stays null.
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateOrRecruiterForAnotherRoleResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, not written as JSON null, so the output holds only the sides that
    // are present.
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
