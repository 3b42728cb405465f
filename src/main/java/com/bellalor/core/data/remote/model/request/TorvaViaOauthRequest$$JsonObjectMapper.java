package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys are the snake_case forms of the fields. For example, codeVerifier is read and written as
 * code_verifier.
 */
public final class TorvaViaOauthRequest$$JsonObjectMapper extends JsonMapper<TorvaViaOauthRequest> {
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public TorvaViaOauthRequest parse(JsonParser jsonParser) throws IOException {
    TorvaViaOauthRequest instance = new TorvaViaOauthRequest();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Anything other than an object start yields null instead of a request.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Keys not matched in parseField are passed over without touching the instance.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(TorvaViaOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key sets exactly one field. A repeated key overwrites the earlier value.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.R(null);
    } else if ("code_verifier".equals(fieldName)) {
      instance.codeVerifier = jsonParser.R(null);
    } else if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.R(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(TorvaViaOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller owns the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Every null field is skipped. So a request built by create() with a hash id sends hashid and
    // device but no code or code_verifier.
    if (object.code != null) {
      jsonGenerator.f0("code", object.code);
    }
    if (object.codeVerifier != null) {
      jsonGenerator.f0("code_verifier", object.codeVerifier);
    }
    if (object.device != null) {
      jsonGenerator.w("device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.hashid != null) {
      jsonGenerator.f0("hashid", object.hashid);
    }
    if (object.userType != null) {
      jsonGenerator.f0("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
