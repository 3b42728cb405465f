/*
 * Converts the chat-bot form response between JSON and ChatBotQuestionsResponse, handing each
 * element of the "questions" and "applications" arrays to the element mappers held in the two
 * static fields. parse walks the top-level object key by key and passes every value to parseField,
 * which fills the matching field. serialize writes the keys back in alphabetical order, leaving
 * out null lists and null strings. registration is always written, so a reply without that key is
 * written back as false.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatBotQuestionsResponse$$JsonObjectMapper extends JsonMapper<ChatBotQuestionsResponse> {
  /**
   * Looked up once, when this class is initialised, and reused by every parse and serialize call.
   */
  private static final JsonMapper<ChatBotQuestionsResponse.Question> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CHATBOTQUESTIONSRESPONSE_QUESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatBotQuestionsResponse.Question.class);
  private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  @Override
  public ChatBotQuestionsResponse parse(JsonParser jsonParser) throws IOException {
    ChatBotQuestionsResponse instance = new ChatBotQuestionsResponse();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as null or an array, is skipped whole and
    // gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves the parser on the value, so this skips the nested object or array of an
      // unrecognised key and the loop resumes at the next key name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatBotQuestionsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApplicationForCandidate> collection1 = new ArrayList<ApplicationForCandidate>();
        // A null inside the array goes to the element mapper, which returns null for it, so
        // [{...}, null] gives a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ApplicationForCandidate value1;
          value1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.applications = collection1;
      } else {
        // A JSON null or any non-array value clears the list instead of leaving an empty one.
        instance.applications = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("questions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatBotQuestionsResponse.Question> collection2 = new ArrayList<ChatBotQuestionsResponse.Question>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ChatBotQuestionsResponse.Question value2;
          value2 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CHATBOTQUESTIONSRESPONSE_QUESTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.questions = collection2;
      } else {
        instance.questions = null;
      }
    } else if ("registration".equals(fieldName)) {
      // A JSON null gives false, the same value an absent key leaves.
      instance.registration = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatBotQuestionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the enclosing object and the
    // fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ApplicationForCandidate> lslocalapplications = object.applications;
    if (lslocalapplications != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (ApplicationForCandidate element1 : lslocalapplications) {
        // Null elements are dropped, so the two-entry list from [{...}, null] is written back as a
        // one-entry array.
        if (element1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    final List<ChatBotQuestionsResponse.Question> lslocalquestions = object.questions;
    if (lslocalquestions != null) {
      jsonGenerator.writeFieldName("questions");
      jsonGenerator.writeStartArray();
      for (ChatBotQuestionsResponse.Question element2 : lslocalquestions) {
        if (element2 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CHATBOTQUESTIONSRESPONSE_QUESTION__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("registration", object.registration);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
