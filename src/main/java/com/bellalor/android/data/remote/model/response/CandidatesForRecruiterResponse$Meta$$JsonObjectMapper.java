package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only "total" is read; any other key leaves the instance unchanged.
 */
public final class CandidatesForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidatesForRecruiterResponse.Meta> {
  @Override
  public CandidatesForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidatesForRecruiterResponse.Meta instance = new CandidatesForRecruiterResponse.Meta();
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
  public void parseField(CandidatesForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing key keeps total at 0, so an absent count and a zero count look the same to
    // callers.
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.P();
    }
  }

  @Override
  public void serialize(CandidatesForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.i0();
    }

    // total is always written, even when 0, unlike the null-checked fields in the other mappers.
    jsonGenerator.X("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.w();
    }
  }
}
