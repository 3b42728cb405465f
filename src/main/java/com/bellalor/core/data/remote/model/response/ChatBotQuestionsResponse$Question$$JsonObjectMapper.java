/*
 * Converts one chat-bot question between JSON and ChatBotQuestionsResponse.Question. parse reads
 * an object key by key through parseField, which fills options, question_id and text, and
 * serialize writes those keys back, leaving out any that are null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatBotQuestionsResponse$Question$$JsonObjectMapper extends JsonMapper<ChatBotQuestionsResponse.Question> {
  @Override
  public ChatBotQuestionsResponse.Question parse(JsonParser jsonParser) throws IOException {
    ChatBotQuestionsResponse.Question instance = new ChatBotQuestionsResponse.Question();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null where a question is expected returns null, and the parent mapper stores that
    // null as a list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of keys parseField does not handle, so an unexpected object value
      // cannot derail the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatBotQuestionsResponse.Question instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("options".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          // Scalars are read as text, so an option given as 5 becomes "5", and a JSON null entry
          // becomes a null string in the list.
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.options = collection1;
      } else {
        // Anything other than an array, JSON null included, leaves options null rather than empty.
        instance.options = null;
      }
    } else if ("question_id".equals(fieldName)) {
      instance.questionId = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatBotQuestionsResponse.Question object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<String> lslocaloptions = object.options;
    if (lslocaloptions != null) {
      jsonGenerator.writeFieldName("options");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocaloptions) {
        // Null options are not written, so the array can come out shorter than the list.
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.questionId != null) {
      jsonGenerator.writeStringField("question_id", object.questionId);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
