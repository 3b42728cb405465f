/*
 * Converts the userinfo object of the auth response between JSON and AuthResponse.Userinfo. Every
 * field is a flat string except phone_valid, so parseField needs no nested mappers. serialize
 * writes each non-null string and always writes phone_valid.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResponse$Userinfo$$JsonObjectMapper extends JsonMapper<AuthResponse.Userinfo> {

  @Override
  public AuthResponse.Userinfo parse(JsonParser jsonParser) throws IOException {
    AuthResponse.Userinfo instance = new AuthResponse.Userinfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If userinfo is not an object, for example null, the result is null and no partial instance
    // is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under any key are skipped here, because this mapper reads only scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse.Userinfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Here avatar is read as a plain string, while the user object parses its avatar as a
    // structured Avatar.
    if ("auth_provider_id".equals(fieldName)) {
      instance.authProviderId = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("phone_valid".equals(fieldName)) {
      // getValueAsBoolean() turns a missing, null or unconvertible phone_valid into false. A
      // number is taken as true unless it is 0.
      instance.phoneValid = jsonParser.getValueAsBoolean();
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsString(null);
    } else if ("social_user_id".equals(fieldName)) {
      instance.socialUserId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthResponse.Userinfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authProviderId != null) {
      jsonGenerator.writeStringField("auth_provider_id", object.authProviderId);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    // phone_valid has no null state, so it is always present in the output, as false by default.
    jsonGenerator.writeBooleanField("phone_valid", object.phoneValid);
    if (object.sex != null) {
      jsonGenerator.writeStringField("sex", object.sex);
    }
    if (object.socialUserId != null) {
      jsonGenerator.writeStringField("social_user_id", object.socialUserId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
