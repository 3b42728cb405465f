/*
 * Reads and writes JobsForRecruiterResponse.Meta, a flat object of seven integer counters.
 * parseField matches each key by name and reads it with getIntValue, and unknown keys are ignored.
 * serialize writes all seven keys every time, so counters missing from the input come back out as
 * 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * No nested mappers are used, so nothing is resolved through LoganSquare at class load.
 */
public final class JobsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsForRecruiterResponse.Meta> {
  @Override
  public JobsForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsForRecruiterResponse.Meta instance = new JobsForRecruiterResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(JobsForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The counters are primitive ints with no null branch; a key absent from the input keeps the
    // field at its default of 0.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getIntValue();
    } else if ("actual".equals(fieldName)) {
      instance.actual = jsonParser.getIntValue();
    } else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.getIntValue();
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.getIntValue();
    } else if ("expired".equals(fieldName)) {
      instance.expired = jsonParser.getIntValue();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.getIntValue();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(JobsForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null checks are needed here, so the input {"total": 4} is written back with all seven
    // keys, six of them 0.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("actual", object.actual);
    jsonGenerator.writeNumberField("archived", object.archived);
    jsonGenerator.writeNumberField("closed", object.closed);
    jsonGenerator.writeNumberField("expired", object.expired);
    jsonGenerator.writeNumberField("rejected", object.rejected);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
