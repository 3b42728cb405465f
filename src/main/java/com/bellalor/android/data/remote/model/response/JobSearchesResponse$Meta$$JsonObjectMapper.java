package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Handles only the "total" key; any other key is skipped.
 */
public final class JobSearchesResponse$Meta$$JsonObjectMapper extends JsonMapper<JobSearchesResponse.Meta> {
  @Override
  public JobSearchesResponse.Meta parse(JsonParser jsonParser) {
    JobSearchesResponse.Meta instance = new JobSearchesResponse.Meta();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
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
  public void parseField(JobSearchesResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    // When "total" is missing, total keeps its default of 0.
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.a0();
    }
  }

  @Override
  public void serialize(JobSearchesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, so a response without a total and one with a total of 0 serialize
    // alike.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
