/*
 * Converts ApplicationForRecruiter to and from JSON with Jackson's streaming API. parse requires
 * an object, then passes each key and its value to parseField, which sets the matching field and
 * sends "candidate" and "job" to the CandidateForRecruiter and JobForRecruiter mappers. serialize
 * writes those keys back, skipping null strings and objects but always writing filtered.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForRecruiter$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiter> {
  private static final JsonMapper<CandidateForRecruiter> CANDIDATE_FOR_RECRUITER_MAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<JobForRecruiter> JOB_FOR_RECRUITER_MAPPER = LoganSquare.mapperFor(JobForRecruiter.class);

  @Override
  public ApplicationForRecruiter parse(JsonParser jsonParser) throws IOException {
    ApplicationForRecruiter instance = new ApplicationForRecruiter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any array or object value left unread, such as one under an unknown key, so the
      // next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.getValueAsString(null);
    }
    else if ("candidate".equals(fieldName)) {
      instance.candidate = CANDIDATE_FOR_RECRUITER_MAPPER.parse(jsonParser);
    }
    else if ("filtered".equals(fieldName)) {
      // A value that cannot be read as a boolean, or an absent key, leaves filtered false.
      instance.filtered = jsonParser.getValueAsBoolean();
    }
    else if ("job".equals(fieldName)) {
      instance.job = JOB_FOR_RECRUITER_MAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplicationForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are emitted, for a caller that opens and closes the object
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.applicationId != null) {
      jsonGenerator.writeStringField("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      CANDIDATE_FOR_RECRUITER_MAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("filtered", object.filtered);
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      JOB_FOR_RECRUITER_MAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
