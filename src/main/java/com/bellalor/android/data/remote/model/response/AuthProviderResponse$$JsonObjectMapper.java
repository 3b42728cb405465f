/*
 * Converts AuthProviderResponse to and from JSON as a LoganSquare mapper over Jackson's streaming
 * parser and generator. parse walks one object's keys and hands each value to parseField, which
 * sets the matching field and passes candidate and recruiter objects to their own mappers.
 * serialize writes the same four keys back and leaves out null fields.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AuthProviderResponse$$JsonObjectMapper extends JsonMapper<AuthProviderResponse> {
  /**
   * Looked up once at class load and shared by every parse and serialize call.
   */
  private static final JsonMapper<Recruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Recruiter.class);
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);

  @Override
  public AuthProviderResponse parse(JsonParser jsonParser) throws IOException {
    AuthProviderResponse instance = new AuthProviderResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when an enclosing mapper calls in, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, gives null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField ignored, such as one under an unknown
      // key. After a nested mapper returns, the token is already END_OBJECT and nothing is
      // skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_provider".equals(fieldName)) {
      // A JSON null or a nested object leaves null here, while numbers and booleans come back as
      // their text.
      instance.authProvider = jsonParser.getValueAsString(null);
    } else if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthProviderResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authProvider != null) {
      jsonGenerator.writeStringField("auth_provider", object.authProvider);
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
