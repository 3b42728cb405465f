/*
 * Reads and writes the auth_provider object inside meta, whose three members are all strings:
 * access_token, hashid and uid. parse loops over the keys, parseField copies the matching values,
 * and serialize writes back whichever of them are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResponse$Meta$AuthProvider$$JsonObjectMapper extends JsonMapper<AuthResponse.Meta.AuthProvider> {

  @Override
  public AuthResponse.Meta.AuthProvider parse(JsonParser jsonParser) throws IOException {
    AuthResponse.Meta.AuthProvider instance = new AuthResponse.Meta.AuthProvider();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the value is not an object, for example a JSON null or a string, the result is null
    // rather than an AuthProvider with empty fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value given as an object or array, even under a known key, is skipped here after
      // getValueAsString has read it as null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse.Meta.AuthProvider instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) also accepts numbers, so a numeric uid such as 42 is stored as the
    // text "42".
    if ("access_token".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthResponse.Meta.AuthProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("access_token", object.accessToken);
    }
    if (object.hashid != null) {
      jsonGenerator.writeStringField("hashid", object.hashid);
    }
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
