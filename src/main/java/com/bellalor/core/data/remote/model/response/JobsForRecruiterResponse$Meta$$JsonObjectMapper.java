/*
 * Reads and writes the eight integer counters of JobsForRecruiterResponse.Meta under their
 * snake_case JSON keys. parse walks the object field by field, parseField stores each recognised
 * key, and serialize writes every counter back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsForRecruiterResponse.Meta> {
  
  @Override
  public JobsForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsForRecruiterResponse.Meta instance = new JobsForRecruiterResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including null, returns null, so a response whose meta is null keeps
    // meta null.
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
    // getValueAsInt yields 0 when the value cannot be read as a number, for example null or "abc".
    // A key missing from the JSON leaves its counter at the default 0, and unrecognised keys are
    // ignored.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getValueAsInt();
    } else if ("actual".equals(fieldName)) {
      instance.actual = jsonParser.getValueAsInt();
    } else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.getValueAsInt();
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.getValueAsInt();
    } else if ("expired".equals(fieldName)) {
      instance.expired = jsonParser.getValueAsInt();
    } else if ("not_paid".equals(fieldName)) {
      // The JSON key not_paid is stored in the field notPaid.
      instance.notPaid = jsonParser.getValueAsInt();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }
  
  @Override
  public void serialize(JobsForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every counter is a primitive and is always written, in alphabetical key order, so a zero
    // counter still appears, for example "active": 0.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("actual", object.actual);
    jsonGenerator.writeNumberField("archived", object.archived);
    jsonGenerator.writeNumberField("closed", object.closed);
    jsonGenerator.writeNumberField("expired", object.expired);
    jsonGenerator.writeNumberField("not_paid", object.notPaid);
    jsonGenerator.writeNumberField("rejected", object.rejected);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
