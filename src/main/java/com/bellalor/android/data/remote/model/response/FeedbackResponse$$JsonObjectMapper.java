package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps a field-less response. The body must still be an object, or parse yields null.
 */
public final class FeedbackResponse$$JsonObjectMapper extends JsonMapper<FeedbackResponse> {
  @Override
  public FeedbackResponse parse(JsonParser jsonParser) {
    FeedbackResponse instance = new FeedbackResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  /**
   * No keys are mapped, so every field in the body is ignored.
   */
  @Override
  public void parseField(FeedbackResponse instance, String fieldName, JsonParser jsonParser) {
  }

  /**
   * There are no fields to write, so only the writeStartAndEnd wrapping is emitted.
   */
  @Override
  public void serialize(FeedbackResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
