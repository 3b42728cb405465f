package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Mapper for AuthResponse.Meta, which holds only badges.
 */
public final class AuthResponse$Meta$$JsonObjectMapper extends JsonMapper<AuthResponse.Meta> {
  private static final JsonMapper<Badges> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Badges.class);

  @Override
  public AuthResponse.Meta parse(JsonParser jsonParser) {
    AuthResponse.Meta instance = new AuthResponse.Meta();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Returns null for anything but an object, so the meta field of AuthResponse may be null.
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
  public void parseField(AuthResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    // Any other key is ignored.
    if ("badges".equals(fieldName)) {
      instance.badges = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // badges is written only when set. A null badges gives no badges key at all.
    if (object.badges != null) {
      jsonGenerator.p("badges");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.serialize(object.badges, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
