/*
 * Converts AuthProviderResponse to and from JSON through the Jackson streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks the object's keys and hands each
 * value to parseField, which fills the four properties and passes nested candidate and recruiter
 * objects to their own mappers. serialize writes the same keys back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthProviderResponse$$JsonObjectMapper extends JsonMapper<AuthProviderResponse> {
  /**
   * The nested mappers are looked up once from LoganSquare and reused by both parse and serialize.
   */
  private static final JsonMapper<MyCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.class);
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);

  @Override
  public AuthProviderResponse parse(JsonParser jsonParser) throws IOException {
    AuthProviderResponse instance = new AuthProviderResponse();
    // A fresh parser has no current token yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, yields null rather than an empty
    // instance; skipChildren consumes an array so the stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps past any object or array that parseField left unread, such as an
      // unknown key holding a nested object, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_provider".equals(fieldName)) {
      instance.authProvider = jsonParser.getValueAsString(null);
    } else if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthProviderResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so they come back null when
    // parsed.
    if (object.authProvider != null) {
      jsonGenerator.writeStringField("auth_provider", object.authProvider);
    }

    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      // Passing true makes the nested mapper wrap its fields in their own braces.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }

    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
