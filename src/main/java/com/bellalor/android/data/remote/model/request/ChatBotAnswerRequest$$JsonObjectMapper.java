/*
 * Reads and writes ChatBotAnswerRequest as a JSON object with answer and question_id keys. parse
 * steps through the object's tokens, passes each key to parseField and skips whatever it did not
 * read. serialize writes only non-null fields.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatBotAnswerRequest$$JsonObjectMapper extends JsonMapper<ChatBotAnswerRequest> {
  @Override
  public ChatBotAnswerRequest parse(JsonParser jsonParser) throws IOException {
    ChatBotAnswerRequest instance = new ChatBotAnswerRequest();
    // Advances onto the first token when the parser has not started, so the START_OBJECT check
    // below sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, including a JSON null, gives null rather than an empty request.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown keys so the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatBotAnswerRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("answer".equals(fieldName)) {
      // A JSON null leaves the field null, as does a missing key.
      instance.answer = jsonParser.getValueAsString(null);
    } else if ("question_id".equals(fieldName)) {
      instance.questionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatBotAnswerRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Opens the object only when asked; with false the fields go into an object the caller already
    // started.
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
