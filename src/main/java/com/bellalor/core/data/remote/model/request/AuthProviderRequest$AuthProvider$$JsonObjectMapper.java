/*
 * Maps the auth provider object with string keys "host", "uid" and "token", using the same token
 * loop as the other request mappers. Each value is read with getValueAsString(null), so JSON null,
 * objects and arrays give null and other scalars give their text. Null members are left out on
 * output, and keys are always written in the order host, token, uid.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthProviderRequest$AuthProvider$$JsonObjectMapper extends JsonMapper<AuthProviderRequest.AuthProvider> {

  @Override
  public AuthProviderRequest.AuthProvider parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest.AuthProvider instance = new AuthProviderRequest.AuthProvider();
    // Moves a fresh parser to its first token so this mapper also works on a standalone document.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unrecognised key, including nested structures.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderRequest.AuthProvider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("host".equals(fieldName)) {
      instance.host = jsonParser.getValueAsString(null);
    }
    else if ("token".equals(fieldName)) {
      // A numeric token such as 123 is kept as the string "123".
      instance.token = jsonParser.getValueAsString(null);
    }
    else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthProviderRequest.AuthProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.host != null) {
      jsonGenerator.writeStringField("host", object.host);
    }

    // A null token is left out entirely instead of being written as JSON null.
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
