package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * parseField ignores any key it does not list, so extra server fields do not break parsing.
 */
public final class ApplicationForCandidate$$JsonObjectMapper extends JsonMapper<ApplicationForCandidate> {
  private static final JsonMapper<MyCandidate> MY_CANDIDATE_MAPPER = LoganSquare.mapperFor(MyCandidate.class);
  private static final JsonMapper<JobForCandidate> JOB_FOR_CANDIDATE_MAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public ApplicationForCandidate parse(JsonParser jsonParser) throws IOException {
    ApplicationForCandidate instance = new ApplicationForCandidate();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that is not a JSON object yields null instead of an instance. For example, a JSON null
    // under "application" gives a null application.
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
  public void parseField(ApplicationForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.R(null);
    }
    else if ("candidate".equals(fieldName)) {
      instance.candidate = MY_CANDIDATE_MAPPER.parse(jsonParser);
    }
    else if ("candidate_archive".equals(fieldName)) {
      instance.candidateArchived = jsonParser.z();
    }
    else if ("candidate_new".equals(fieldName)) {
      instance.candidateNew = jsonParser.z();
    }
    else if ("job".equals(fieldName)) {
      instance.job = JOB_FOR_CANDIDATE_MAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(ApplicationForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null fields are left out of the output. The two booleans are always written, so a flag
    // missing from the input comes back out as false.
    if (object.applicationId != null) {
      jsonGenerator.f0("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.w("candidate");
      MY_CANDIDATE_MAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    jsonGenerator.s("candidate_archive", object.candidateArchived);
    jsonGenerator.s("candidate_new", object.candidateNew);
    if (object.job != null) {
      jsonGenerator.w("job");
      JOB_FOR_CANDIDATE_MAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.f0("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
