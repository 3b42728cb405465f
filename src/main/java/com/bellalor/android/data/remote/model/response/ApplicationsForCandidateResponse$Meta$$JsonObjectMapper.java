package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForCandidateResponse.Meta> {
  @Override
  public ApplicationsForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
    // Non-object input returns null, so the owning response ends up with a null meta rather than
    // zero counts.
    ApplicationsForCandidateResponse.Meta instance = new ApplicationsForCandidateResponse.Meta();
    if (jsonParser.n() == null) {
      jsonParser.c0();
    }
    if (jsonParser.n() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.c0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }
  
  @Override
  public void parseField(ApplicationsForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing key leaves its field at 0, so an absent count and a sent 0 look the same.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.P();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.P();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.P();
    }
  }

  @Override
  public void serialize(ApplicationsForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.i0();
    }
    // Unlike the object fields, these counts are always written, even when 0, because ints cannot
    // be null.
    jsonGenerator.X("active", object.active);
    jsonGenerator.X("new_applications", object.newApplications);
    jsonGenerator.X("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.w();
    }
  }
}
