/*
 * Reads and writes the Meta object, whose only recognised key is "total"; any other key is ignored
 * and its subtree skipped.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobSearchesResponse$Meta$$JsonObjectMapper extends JsonMapper<JobSearchesResponse.Meta> {

  @Override
  public JobSearchesResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobSearchesResponse.Meta instance = new JobSearchesResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, returns null, so the enclosing response's meta stays null.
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
  public void parseField(JobSearchesResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // Text such as "25" is converted to 25, while a null or non-numeric value gives 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JobSearchesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // total is always written, so a Meta parsed without "total" is written back as {"total":0}.
    jsonGenerator.writeNumberField("total", object.total);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
