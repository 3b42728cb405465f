/*
 * Reads and writes the meta object of the applied-actions response, which carries only a total
 * count. parse iterates the object's keys and parseField keeps "total". serialize always writes
 * total, because an int has no null state.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedActionsResponse$Meta$$JsonObjectMapper extends JsonMapper<VacancyAppliedActionsResponse.Meta> {

  @Override
  public VacancyAppliedActionsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    VacancyAppliedActionsResponse.Meta instance = new VacancyAppliedActionsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object meta value, including JSON null, leaves the response's meta null.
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
  public void parseField(VacancyAppliedActionsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot become an int, such as JSON null or an
      // object. A missing total also stays at the field default of 0, so these cases and a real 0
      // look the same.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VacancyAppliedActionsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when zero, so a Meta built by the no-arg constructor serializes as {"total":0}.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
