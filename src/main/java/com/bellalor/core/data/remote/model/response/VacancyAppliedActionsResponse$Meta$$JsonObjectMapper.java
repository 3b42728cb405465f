/*
 * Reads and writes the meta object, whose only key is the integer "total". parse walks the keys
 * and hands each to parseField. serialize always writes total, because an int field has no null to
 * leave out.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedActionsResponse$Meta$$JsonObjectMapper extends JsonMapper<VacancyAppliedActionsResponse.Meta> {
  @Override
  public VacancyAppliedActionsResponse.Meta parse(JsonParser jp) throws IOException {
    VacancyAppliedActionsResponse.Meta instance = new VacancyAppliedActionsResponse.Meta();
    // A fresh parser has no current token, so it is advanced once.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value makes meta null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips nested values under keys other than "total".
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedActionsResponse.Meta instance, String fieldName, JsonParser jp) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null and other non-numeric values; a missing key leaves the
      // field's default of 0.
      instance.total = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(VacancyAppliedActionsResponse.Meta object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // Always written, so a response that lacked total is written back with "total": 0.
    jg.writeNumberField("total", object.total);

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
