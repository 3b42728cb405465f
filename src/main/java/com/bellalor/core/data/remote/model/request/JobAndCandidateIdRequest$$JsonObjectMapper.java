/*
 * Maps JobAndCandidateIdRequest's two identifiers to a JSON object with the keys candidate_id and
 * job_id, and back. parse returns null unless the input starts with an object, then fills the
 * fields key by key. serialize omits any identifier that is null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobAndCandidateIdRequest$$JsonObjectMapper extends JsonMapper<JobAndCandidateIdRequest> {
  @Override
  public JobAndCandidateIdRequest parse(JsonParser jsonParser) throws IOException {
    JobAndCandidateIdRequest instance = new JobAndCandidateIdRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobAndCandidateIdRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate_id".equals(fieldName)) {
      // A numeric id in the JSON, for example 17, is accepted and stored as the string "17".
      instance.candidateId = jsonParser.getValueAsString(null);
    }
    else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JobAndCandidateIdRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null identifiers are left out entirely rather than written as JSON null.
    if (object.candidateId != null) {
      jsonGenerator.writeStringField("candidate_id", object.candidateId);
    }
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
