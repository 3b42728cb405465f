package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CandidateView$Company$$JsonObjectMapper extends JsonMapper<CandidateView.Company> {
  @Override
  public CandidateView.Company parse(JsonParser jsonParser) {
    CandidateView.Company instance = new CandidateView.Company();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Non-object input returns null, so CandidateView.company stays null in that case.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView.Company instance, String fieldName, JsonParser jsonParser) {
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.o0(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key is "id", not the "company_id" the naming policy would give; serialize uses
      // the same key.
      instance.companyId = jsonParser.o0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CandidateView.Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    // Each field is written only when non-null, so a Company with all fields null serializes as an
    // empty object.
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    if (object.companyId != null) {
      jsonGenerator.writeStringField("id", object.companyId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
