package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AuthProvider with the keys "host", "token" and "uid", all read and written as strings.
 */
public final class AuthProviderRequest$AuthProvider$$JsonObjectMapper extends JsonMapper<AuthProviderRequest.AuthProvider> {

  @Override
  public AuthProviderRequest.AuthProvider parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest.AuthProvider instance = new AuthProviderRequest.AuthProvider();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Unknown keys are ignored. If a key repeats, its last value wins.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderRequest.AuthProvider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("host".equals(fieldName)) {
      instance.host = jsonParser.R(null);
    }
    else if ("token".equals(fieldName)) {
      instance.token = jsonParser.R(null);
    }
    else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(AuthProviderRequest.AuthProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Each null field is skipped, so a provider with nothing set writes no keys.
    if (object.host != null) {
      jsonGenerator.f0("host", object.host);
    }

    if (object.token != null) {
      jsonGenerator.f0("token", object.token);
    }

    if (object.uid != null) {
      jsonGenerator.f0("uid", object.uid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
