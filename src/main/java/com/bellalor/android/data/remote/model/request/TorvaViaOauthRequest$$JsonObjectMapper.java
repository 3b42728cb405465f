package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TorvaViaOauthRequest$$JsonObjectMapper extends JsonMapper<TorvaViaOauthRequest> {
  /**
   * The Device mapper is looked up once and reused for every nested device object.
   */
  private static final JsonMapper<Device> DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public TorvaViaOauthRequest parse(JsonParser jsonParser) throws IOException {
    TorvaViaOauthRequest instance = new TorvaViaOauthRequest();
    if (jsonParser.n() == null) {
      jsonParser.c0();
    }
    // Input whose current token is not START_OBJECT gives null, not an empty request.
    if (jsonParser.n() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.c0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  /**
   * Keys are matched in snake_case, as code_verifier and user_type. Keys not listed here leave the
   * instance unchanged.
   */
  @Override
  public void parseField(TorvaViaOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.X(null);
    } else if ("code_verifier".equals(fieldName)) {
      instance.codeVerifier = jsonParser.X(null);
    } else if ("device".equals(fieldName)) {
      // The nested device is handed to the Device mapper, which parses the whole object.
      instance.device = DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.X(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.X(null);
    }
  }

  @Override
  public void serialize(TorvaViaOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.i0();
    }

    // Every null field is left out of the output rather than written as a JSON null.
    if (object.code != null) {
      jsonGenerator.k0("code", object.code);
    }
    if (object.codeVerifier != null) {
      jsonGenerator.k0("code_verifier", object.codeVerifier);
    }
    if (object.device != null) {
      jsonGenerator.x("device");
      // Passing true makes the Device mapper write its own braces, producing a nested object under
      // the "device" key.
      DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.hashid != null) {
      jsonGenerator.k0("hashid", object.hashid);
    }
    if (object.userType != null) {
      jsonGenerator.k0("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.w();
    }
  }
}
