/*
 * Maps a RecruiterStatusResponse.HighlightLimit to and from a JSON object whose only read and
 * written key is max_jobs. parse loops over the keys, passes each value to parseField and ignores
 * the rest, and serialize writes max_jobs as a number.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the highlight_limit object, whose keys are ints.
 */
public final class RecruiterStatusResponse$HighlightLimit$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.HighlightLimit> {
  @Override
  public RecruiterStatusResponse.HighlightLimit parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.HighlightLimit instance = new RecruiterStatusResponse.HighlightLimit();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, makes parse return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key, steps onto its value and dispatches it. The loop stops on the
    // object's closing brace and leaves the parser there, so a caller can go on reading.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.HighlightLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max_jobs".equals(fieldName)) {
      instance.maxJobs = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.HighlightLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the max_jobs field is written, for a caller that has opened
    // the enclosing object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("max_jobs", object.maxJobs);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
