package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForCandidateResponse.Meta> {
  @Override
  public ApplicationsForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationsForCandidateResponse.Meta instance = new ApplicationsForCandidateResponse.Meta();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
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
  public void parseField(ApplicationsForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON keys are snake_case, so newApplications is read from new_applications. Keys that
    // are missing or unknown leave the int fields at 0.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.I();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.I();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.I();
    }
  }

  @Override
  public void serialize(ApplicationsForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // All three counters are always written, even when 0. Null object fields in the parent mapper
    // are skipped instead.
    jsonGenerator.R("active", object.active);
    jsonGenerator.R("new_applications", object.newApplications);
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
