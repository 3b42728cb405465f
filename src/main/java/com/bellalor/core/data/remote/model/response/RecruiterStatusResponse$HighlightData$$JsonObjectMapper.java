/*
 * Reads and writes RecruiterStatusResponse.HighlightData, an object with the single integer key
 * "job_highlight_period". parse returns null for anything other than a JSON object. Otherwise it
 * loops over the keys, letting parseField set the one it knows and skipping the rest. serialize
 * always writes the key, so a missing value comes back out as an explicit 0.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$HighlightData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.HighlightData> {
  @Override
  public RecruiterStatusResponse.HighlightData parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.HighlightData instance = new RecruiterStatusResponse.HighlightData();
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
  public void parseField(RecruiterStatusResponse.HighlightData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key is ignored; a string value such as "7" is parsed to 7, and one that cannot be
    // parsed gives 0.
    if ("job_highlight_period".equals(fieldName)) {
      instance.jobHighlightPeriod = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.HighlightData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("job_highlight_period", object.jobHighlightPeriod);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
