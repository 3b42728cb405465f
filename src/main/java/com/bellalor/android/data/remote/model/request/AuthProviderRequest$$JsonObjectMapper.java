/*
 * Reads and writes an AuthProviderRequest as a JSON object with keys auth_provider and device,
 * each handled by a nested mapper fetched once into a static field. parse routes every key through
 * parseField and returns null for non-object input. serialize writes auth_provider before device
 * and omits either when null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthProviderRequest$$JsonObjectMapper extends JsonMapper<AuthProviderRequest> {
  private static final JsonMapper<Device> DEVICE_MAPPER = LoganSquare.mapperFor(Device.class);
private static final JsonMapper<AuthProviderRequest.AuthProvider> AUTH_PROVIDER_MAPPER = LoganSquare.mapperFor(AuthProviderRequest.AuthProvider.class);
  @Override
  public AuthProviderRequest parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest instance = new AuthProviderRequest();
    if (jsonParser.getCurrentToken() == null) {
      // Advances once if the parser has not yet read any token.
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
      // Nested mappers stop on their value's end token, so this only moves when an unknown key's
      // value is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_provider".equals(fieldName)) {
      // A JSON null here stores null, since the AuthProvider mapper returns null for non-objects.
      instance.authProvider = AUTH_PROVIDER_MAPPER.parse(jsonParser);
    } else if ("device".equals(fieldName)) {
      instance.device = DEVICE_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthProviderRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authProvider != null) {
      jsonGenerator.writeFieldName("auth_provider");
      // Passing true makes the nested mapper write the braces around its own fields.
      AUTH_PROVIDER_MAPPER.serialize(object.authProvider, jsonGenerator, true);
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      DEVICE_MAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
