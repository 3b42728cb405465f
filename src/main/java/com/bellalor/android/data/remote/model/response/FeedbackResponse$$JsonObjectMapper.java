/*
 * Maps a feedback reply that has no fields. parse accepts an object, ignores every key and returns
 * an empty FeedbackResponse. serialize writes at most an empty object.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class FeedbackResponse$$JsonObjectMapper extends JsonMapper<FeedbackResponse> {
  @Override
  public FeedbackResponse parse(JsonParser jsonParser) throws IOException {
    FeedbackResponse instance = new FeedbackResponse();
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
      // parseField reads nothing, so this call is what steps over nested objects or arrays under
      // each key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedbackResponse instance, String fieldName, JsonParser jsonParser) {
  }

  @Override
  public void serialize(FeedbackResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd false, nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
