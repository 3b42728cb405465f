/*
 * Maps ChatBotAnswerRequest to and from a JSON object with the keys answer and question_id. parse
 * reads the object field by field through parseField, which sets a matching string and ignores
 * other keys. serialize writes only the strings that are not null, so an empty request becomes {}.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatBotAnswerRequest$$JsonObjectMapper extends JsonMapper<ChatBotAnswerRequest> {
  @Override
  public ChatBotAnswerRequest parse(JsonParser jsonParser) throws IOException {
    ChatBotAnswerRequest instance = new ChatBotAnswerRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level JSON null or array gives null here, so callers must check the result.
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
  public void parseField(ChatBotAnswerRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.getValueAsString(null);
    } else if ("question_id".equals(fieldName)) {
      instance.questionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatBotAnswerRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for embedding inside an object the
    // caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.answer != null) {
      jsonGenerator.writeStringField("answer", object.answer);
    }

    if (object.questionId != null) {
      jsonGenerator.writeStringField("question_id", object.questionId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
