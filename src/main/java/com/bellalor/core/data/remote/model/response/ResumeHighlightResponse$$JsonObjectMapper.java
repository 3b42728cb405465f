/*
 * Converts the resume-highlight response to and from JSON, where its only mapped key is
 * "highlighted_till", holding a string. parse steps through one JSON object, passes each key to
 * parseField, and skips values that parseField does not read. serialize writes the key only when
 * the value is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResumeHighlightResponse$$JsonObjectMapper extends JsonMapper<ResumeHighlightResponse> {
  @Override
  public ResumeHighlightResponse parse(JsonParser jsonParser) throws IOException {
    ResumeHighlightResponse instance = new ResumeHighlightResponse();
    // Advances a fresh parser onto its first token so parse works both at stream start and when
    // called from inside another mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes unread nested objects or arrays of unknown keys, so the next nextToken lands on a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResumeHighlightResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("highlighted_till".equals(fieldName)) {
      // Kept as text; numbers become their string form, and JSON null gives null.
      instance.highlightedTill = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResumeHighlightResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null value is left out rather than written as "highlighted_till":null.
    if (object.highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
