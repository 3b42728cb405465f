/*
 * Maps FeedbackResponse, which has no fields, so parsing only checks that the input is an object
 * and discards its content. serialize writes an empty object, or nothing at all when
 * writeStartAndEnd is false.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedbackResponse$$JsonObjectMapper extends JsonMapper<FeedbackResponse> {

  @Override
  public FeedbackResponse parse(JsonParser jsonParser) throws IOException {
    FeedbackResponse instance = new FeedbackResponse();
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null, not an empty instance.
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does nothing, so this call is what consumes nested objects and arrays. For
      // example, {"a":{"b":1}} still parses to an empty instance, with the parser past the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(FeedbackResponse object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(FeedbackResponse instance, String fieldName, JsonParser jsonParser) throws
      IOException {
  }
}
