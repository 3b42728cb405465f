/*
 * Converts ApplicationForCandidate to and from JSON with a streaming Jackson parser and generator.
 * parse checks that the input starts an object, then walks its fields and hands each name and
 * value to parseField, which fills the matching public field. Nested candidate and job objects go
 * to the mappers held in the two static fields. serialize writes the same keys back, leaving out
 * null strings and objects but always writing both flags.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidate$$JsonObjectMapper extends JsonMapper<ApplicationForCandidate> {
  /**
   * Both nested mappers are looked up once, when this class is initialised, and shared by every
   * parse and serialize call.
   */
  private static final JsonMapper<MyCandidate> MY_CANDIDATE_MAPPER = LoganSquare.mapperFor(MyCandidate.class);
  private static final JsonMapper<JobForCandidate> JOB_FOR_CANDIDATE_MAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public ApplicationForCandidate parse(JsonParser jsonParser) throws IOException {
    ApplicationForCandidate instance = new ApplicationForCandidate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped and yields null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object value that parseField left unread, such as one under an unknown
      // key, so the next nextToken lands on a field name; after a nested mapper has read up to its
      // END_OBJECT this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.getValueAsString(null);
    }
    else if ("candidate".equals(fieldName)) {
      instance.candidate = MY_CANDIDATE_MAPPER.parse(jsonParser);
    }
    else if ("candidate_archive".equals(fieldName)) {
      // A value that cannot be read as a boolean gives false, and so does an absent key.
      instance.candidateArchived = jsonParser.getValueAsBoolean();
    }
    else if ("candidate_new".equals(fieldName)) {
      instance.candidateNew = jsonParser.getValueAsBoolean();
    }
    else if ("job".equals(fieldName)) {
      instance.job = JOB_FOR_CANDIDATE_MAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplicationForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.applicationId != null) {
      jsonGenerator.writeStringField("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      MY_CANDIDATE_MAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("candidate_archive", object.candidateArchived);
    jsonGenerator.writeBooleanField("candidate_new", object.candidateNew);
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      JOB_FOR_CANDIDATE_MAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
