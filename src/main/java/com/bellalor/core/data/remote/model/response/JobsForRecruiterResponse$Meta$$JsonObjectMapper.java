package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * This mapper handles the eight status counters. A key missing from the JSON leaves its counter at
 * 0.
 */
public final class JobsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsForRecruiterResponse.Meta> {
  
  @Override
  public JobsForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsForRecruiterResponse.Meta instance = new JobsForRecruiterResponse.Meta();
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
  public void parseField(JobsForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.I();
    } else if ("actual".equals(fieldName)) {
      instance.actual = jsonParser.I();
    } else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.I();
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.I();
    } else if ("expired".equals(fieldName)) {
      instance.expired = jsonParser.I();
    } else if ("not_paid".equals(fieldName)) {
      instance.notPaid = jsonParser.I();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.I();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.I();
    }
  }
  
  @Override
  public void serialize(JobsForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Every counter is always written, even at 0, because an int cannot mark a missing value.
    jsonGenerator.R("active", object.active);
    jsonGenerator.R("actual", object.actual);
    jsonGenerator.R("archived", object.archived);
    jsonGenerator.R("closed", object.closed);
    jsonGenerator.R("expired", object.expired);
    jsonGenerator.R("not_paid", object.notPaid);
    jsonGenerator.R("rejected", object.rejected);
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
