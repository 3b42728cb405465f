package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the wrapper holding the device and auth provider objects, and hands each one to its own
 * mapper.
 */
public final class AuthProviderRequest$$JsonObjectMapper extends JsonMapper<AuthProviderRequest> {
  private static final JsonMapper<Device> DEVICE_MAPPER = LoganSquare.mapperFor(Device.class);
private static final JsonMapper<AuthProviderRequest.AuthProvider> AUTH_PROVIDER_MAPPER = LoganSquare.mapperFor(AuthProviderRequest.AuthProvider.class);
  @Override
  public AuthProviderRequest parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest instance = new AuthProviderRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Anything other than an object, JSON null included, yields null.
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
  public void parseField(AuthProviderRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A non-object "auth_provider" value leaves that field null.
    if ("auth_provider".equals(fieldName)) {
      instance.authProvider = AUTH_PROVIDER_MAPPER.parse(jsonParser);
    } else if ("device".equals(fieldName)) {
      instance.device = DEVICE_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthProviderRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // auth_provider is always written before device, and a null member is omitted.
    if (object.authProvider != null) {
      jsonGenerator.p("auth_provider");
      AUTH_PROVIDER_MAPPER.serialize(object.authProvider, jsonGenerator, true);
    }
    if (object.device != null) {
      jsonGenerator.p("device");
      DEVICE_MAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
