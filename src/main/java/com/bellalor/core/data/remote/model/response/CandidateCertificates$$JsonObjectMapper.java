package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CandidateCertificates$$JsonObjectMapper extends JsonMapper<CandidateCertificates> {

  @Override
  public CandidateCertificates parse(JsonParser jsonParser) throws IOException {
    CandidateCertificates instance = new CandidateCertificates();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateCertificates instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If the key is missing, employmentCenter stays false, the default for a boolean field.
    if ("employment_center".equals(fieldName)) {
      instance.employmentCenter = jsonParser.z();
    }
  }

  @Override
  public void serialize(CandidateCertificates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Always written, so false is sent explicitly rather than omitted.
    jsonGenerator.s("employment_center", object.employmentCenter);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
