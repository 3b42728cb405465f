package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedActionsResponse$Meta$$JsonObjectMapper extends JsonMapper<VacancyAppliedActionsResponse.Meta> {
  @Override
  public VacancyAppliedActionsResponse.Meta parse(JsonParser jp) throws IOException {
    // Returns null when meta is not a JSON object.
    VacancyAppliedActionsResponse.Meta instance = new VacancyAppliedActionsResponse.Meta();
    if (jp.q() == null) {
      jp.U();
    }
    if (jp.q() != JsonToken.START_OBJECT) {
      jp.W();
      return null;
    }
    while (jp.U() != JsonToken.END_OBJECT) {
      String fieldName = jp.o();
      jp.U();
      parseField(instance, fieldName, jp);
      jp.W();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedActionsResponse.Meta instance, String fieldName, JsonParser jp) throws IOException {
    // Only "total" is read and other meta keys are dropped. A missing "total" leaves the default
    // 0.
    if ("total".equals(fieldName)) {
      instance.total = jp.I();
    }
  }

  @Override
  public void serialize(VacancyAppliedActionsResponse.Meta object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.b0();
    }

    app.validation.R("total", object.total);

    if (writeStartAndEnd) {
      jg.v();
    }
  }
}
