/*
 * Converts ApplicationForCandidateResponse.Meta to and from JSON, reading the is_first_application
 * flag and the job_search_count number from an object and writing both back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationForCandidateResponse.Meta> {
  @Override
  public ApplicationForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationForCandidateResponse.Meta instance = new ApplicationForCandidateResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and parse returns null, so the enclosing response's meta field
    // ends up null.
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
  public void parseField(ApplicationForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_first_application".equals(fieldName)) {
      instance.isFirstApplication = jsonParser.getValueAsBoolean();
    }
    else if ("job_search_count".equals(fieldName)) {
      // A value Jackson cannot read as an int gives 0, and an absent key leaves the field at its
      // default 0.
      instance.jobSearchCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are always written, so a default false and 0 appear in the output even when they
    // were never parsed.
    jsonGenerator.writeBooleanField("is_first_application", object.isFirstApplication);
    jsonGenerator.writeNumberField("job_search_count", object.jobSearchCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
