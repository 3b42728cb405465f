package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Mapper for AvatarResponse. A value that is not an object gives null, and an avatar value that is
 * not an object leaves avatar null.
 */
public final class AvatarResponse$$JsonObjectMapper extends JsonMapper<AvatarResponse> {
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AvatarResponse parse(JsonParser jsonParser) {
    AvatarResponse instance = new AvatarResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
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
  public void parseField(AvatarResponse instance, String fieldName, JsonParser jsonParser) {
    // Other keys are ignored.
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AvatarResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null avatar writes no avatar key.
    if (object.avatar != null) {
      jsonGenerator.p("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
