/*
 * Maps CandidateCertificates to and from a JSON object holding one boolean under
 * "employment_center". parse hands each key to parseField, which ignores every other key, and
 * serialize always writes the flag.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CandidateCertificates$$JsonObjectMapper extends JsonMapper<CandidateCertificates> {

  @Override
  public CandidateCertificates parse(JsonParser jsonParser) throws IOException {
    CandidateCertificates instance = new CandidateCertificates();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top level that is not an object returns null rather than an object with the flag false.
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
  public void parseField(CandidateCertificates instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("employment_center".equals(fieldName)) {
      // getValueAsBoolean falls back to false for null and for values it cannot read as a boolean;
      // a missing key also leaves false.
      instance.employmentCenter = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CandidateCertificates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, since a primitive boolean has no null to omit.
    jsonGenerator.writeBooleanField("employment_center", object.employmentCenter);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
