/*
 * Reads and writes the meta object, whose only key, "total", maps to an int. parse walks the
 * object the same way the enclosing response mapper does and returns null for a value that is not
 * an object.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class JobSearchesResponse$Meta$$JsonObjectMapper extends JsonMapper<JobSearchesResponse.Meta> {
  @Override
  public JobSearchesResponse.Meta parse(JsonParser jsonParser) {
    JobSearchesResponse.Meta instance = new JobSearchesResponse.Meta();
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
  public void parseField(JobSearchesResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values. A missing key also leaves the
      // default 0, so neither case can be told apart from a real zero.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JobSearchesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when it is 0.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
