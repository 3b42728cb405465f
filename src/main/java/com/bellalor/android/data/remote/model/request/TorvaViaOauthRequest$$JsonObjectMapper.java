/*
 * LoganSquare's streaming mapper for TorvaViaOauthRequest: parseField matches the keys code,
 * code_verifier, device, hashid and user_type, and serialize writes each non-null field under the
 * same key. The nested device object goes through the Device mapper, obtained once from
 * LoganSquare when the class loads and reused for every call.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TorvaViaOauthRequest$$JsonObjectMapper extends JsonMapper<TorvaViaOauthRequest> {
  private static final JsonMapper<Device> DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public TorvaViaOauthRequest parse(JsonParser jsonParser) throws IOException {
    TorvaViaOauthRequest instance = new TorvaViaOauthRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start with an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a device value the Device mapper has already consumed the nested object, so this
      // skip matters only for nested values under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TorvaViaOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("code_verifier".equals(fieldName)) {
      instance.codeVerifier = jsonParser.getValueAsString(null);
    } else if ("device".equals(fieldName)) {
      instance.device = DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TorvaViaOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each field is written only when non-null, so a request built with a hashid carries no code
    // or code_verifier keys.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.codeVerifier != null) {
      jsonGenerator.writeStringField("code_verifier", object.codeVerifier);
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      // Passing true makes the Device mapper write its own braces after the field name, producing
      // a nested object.
      DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.hashid != null) {
      jsonGenerator.writeStringField("hashid", object.hashid);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
