/*
 * Converts the meta block of the auth response between JSON and AuthResponse.Meta. parse reads the
 * keys in a loop, parseField routes auth_provider and badges to their own mappers, and serialize
 * writes the two sub-objects back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResponse$Meta$$JsonObjectMapper extends JsonMapper<AuthResponse.Meta> {
  /**
   * Both mappers are fetched once per class load. The badges mapper handles the Badges type from
   * the same package, not a nested class.
   */
  private static final JsonMapper<AuthResponse.Meta.AuthProvider> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META_AUTHPROVIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.Meta.AuthProvider.class);
  private static final JsonMapper<Badges> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Badges.class);

  @Override
  public AuthResponse.Meta parse(JsonParser jsonParser) throws IOException {
    AuthResponse.Meta instance = new AuthResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If "meta": null arrives, this branch returns null, and AuthResponse.meta then stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any unknown object or array value, so the loop always resumes at the next key
      // of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key falls through and leaves its field untouched at the default null.
    if ("auth_provider".equals(fieldName)) {
      instance.authProvider = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META_AUTHPROVIDER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("badges".equals(fieldName)) {
      instance.badges = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authProvider != null) {
      jsonGenerator.writeFieldName("auth_provider");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META_AUTHPROVIDER__JSONOBJECTMAPPER.serialize(object.authProvider, jsonGenerator, true);
    }
    if (object.badges != null) {
      jsonGenerator.writeFieldName("badges");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.serialize(object.badges, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
