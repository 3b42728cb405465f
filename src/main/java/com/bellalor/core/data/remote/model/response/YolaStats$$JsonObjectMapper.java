/*
 * Parses any JSON object into an empty YolaStats, returns null for any other value, and writes a
 * YolaStats back as an empty object.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the youla_stats object. The model holds no fields, so every key is skipped.
 */
public final class YolaStats$$JsonObjectMapper extends JsonMapper<YolaStats> {
  @Override
  public YolaStats parse(JsonParser jsonParser) throws IOException {
    YolaStats instance = new YolaStats();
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
      // Since parseField does nothing, this consumes nested values. For {"a":1,"b":[2,3]} it reads
      // a, steps onto the array and skips to its end, then returns the empty instance.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YolaStats instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(YolaStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd false nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
