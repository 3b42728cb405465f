package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatBotAnswerRequest$$JsonObjectMapper extends JsonMapper<ChatBotAnswerRequest> {
  @Override
  public ChatBotAnswerRequest parse(JsonParser jsonParser) {
    ChatBotAnswerRequest instance = new ChatBotAnswerRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Input that is not an object returns null instead of an empty request.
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

  @Override
  public void parseField(ChatBotAnswerRequest instance, String fieldName, JsonParser jsonParser) {
    // Other keys are ignored, and a missing key leaves its field null.
    if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.o0(null);
    } else if ("question_id".equals(fieldName)) {
      instance.questionId = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(ChatBotAnswerRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Null fields are left out rather than written as JSON null, so with braces requested an empty
    // request serializes as {}.
    if (object.answer != null) {
      jsonGenerator.n0("answer", object.answer);
    }
    if (object.questionId != null) {
      jsonGenerator.n0("question_id", object.questionId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
