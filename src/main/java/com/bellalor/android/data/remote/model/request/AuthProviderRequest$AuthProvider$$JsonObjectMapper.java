package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the host, token and uid strings of the provider.
 */
public final class AuthProviderRequest$AuthProvider$$JsonObjectMapper extends JsonMapper<AuthProviderRequest.AuthProvider> {
  @Override
  public AuthProviderRequest.AuthProvider parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest.AuthProvider instance = new AuthProviderRequest.AuthProvider();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object value yields null for the whole provider.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderRequest.AuthProvider instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly, and any others are skipped.
    if ("host".equals(fieldName)) {
      instance.host = jsonParser.o0(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.o0(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(AuthProviderRequest.AuthProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Null strings are omitted rather than written as JSON null. The output order is always host,
    // token, uid.
    if (object.host != null) {
      jsonGenerator.n0("host", object.host);
    }
    if (object.token != null) {
      jsonGenerator.n0("token", object.token);
    }
    if (object.uid != null) {
      jsonGenerator.n0("uid", object.uid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
