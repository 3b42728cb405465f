/*
 * Converts CandidateIdRequest to and from a JSON object with a single "candidate_id" string, using
 * the same token loop as the other request mappers. A value that is not an object parses to null,
 * other keys are skipped with their nested values, and the id is left out on output when it is
 * null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateIdRequest$$JsonObjectMapper extends JsonMapper<CandidateIdRequest> {

  @Override
  public CandidateIdRequest parse(JsonParser jsonParser) throws IOException {
    CandidateIdRequest instance = new CandidateIdRequest();
    // Moves a fresh parser onto its first token; a nested call is already on START_OBJECT.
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
  public void parseField(CandidateIdRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate_id".equals(fieldName)) {
      // JSON null gives null and a number is kept as its text, so "candidate_id": 7 becomes "7".
      instance.candidateId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CandidateIdRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null id with writeStartAndEnd true gives {}.
    if (object.candidateId != null) {
      jsonGenerator.writeStringField("candidate_id", object.candidateId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
