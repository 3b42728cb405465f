/*
 * Maps RecruiterStatusResponse.Limits from and to a JSON object holding max_limit and min_limit as
 * numbers. parse fills a new instance key by key through parseField and drops unknown keys.
 * serialize always writes both fields, max_limit first.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the limits object, whose keys are ints.
 */
public final class RecruiterStatusResponse$Limits$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.Limits> {
  @Override
  public RecruiterStatusResponse.Limits parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.Limits instance = new RecruiterStatusResponse.Limits();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, makes parse return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys that hold an object or array: without it the loop would read their
      // inner tokens as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.Limits instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max_limit".equals(fieldName)) {
      // A missing key leaves the field as the new instance has it, and a JSON null stores 0.
      instance.maxLimit = jsonParser.getValueAsInt();
    } else if ("min_limit".equals(fieldName)) {
      instance.minLimit = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.Limits object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, bare fields are written into an object the caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("max_limit", object.maxLimit);
    jsonGenerator.writeNumberField("min_limit", object.minLimit);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
