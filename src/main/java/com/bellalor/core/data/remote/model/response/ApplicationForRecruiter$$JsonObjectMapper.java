package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys read here are application_id, candidate, filtered, job and status. Unlisted keys are
 * ignored.
 */
public final class ApplicationForRecruiter$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiter> {
  private static final JsonMapper<CandidateForRecruiter> CANDIDATE_FOR_RECRUITER_MAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<JobForRecruiter> JOB_FOR_RECRUITER_MAPPER = LoganSquare.mapperFor(JobForRecruiter.class);

  @Override
  public ApplicationForRecruiter parse(JsonParser jsonParser) throws IOException {
    ApplicationForRecruiter instance = new ApplicationForRecruiter();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A value that is not an object yields null, so a JSON null for a nested application leaves
    // the owner's field null.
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
  public void parseField(ApplicationForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.R(null);
    }
    else if ("candidate".equals(fieldName)) {
      instance.candidate = CANDIDATE_FOR_RECRUITER_MAPPER.parse(jsonParser);
    }
    else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.z();
    }
    else if ("job".equals(fieldName)) {
      instance.job = JOB_FOR_RECRUITER_MAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(ApplicationForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.applicationId != null) {
      jsonGenerator.f0("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.w("candidate");
      CANDIDATE_FOR_RECRUITER_MAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // filtered is always written, even when false. The other fields appear only when non-null, so
    // output never contains JSON null values.
    jsonGenerator.s("filtered", object.filtered);
    if (object.job != null) {
      jsonGenerator.w("job");
      JOB_FOR_RECRUITER_MAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.f0("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
