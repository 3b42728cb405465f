/*
 * Reads and writes the "meta" object of a status response, whose only key is "job_search_count",
 * as an int. parse walks one JSON object and ignores every other key. serialize always writes the
 * count.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StatusResponse$Meta$$JsonObjectMapper extends JsonMapper<StatusResponse.Meta> {
  @Override
  public StatusResponse.Meta parse(JsonParser jsonParser) throws IOException {
    StatusResponse.Meta instance = new StatusResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value makes parse return null, which leaves the parent's meta field null.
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
  public void parseField(StatusResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job_search_count".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null or non-numeric text, and numeric text such as "12"
      // becomes 12.
      instance.jobSearchCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StatusResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a missing or null count is written back as 0.
    jsonGenerator.writeNumberField("job_search_count", object.jobSearchCount);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
