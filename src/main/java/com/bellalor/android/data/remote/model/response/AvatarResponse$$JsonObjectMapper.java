/*
 * Converts AvatarResponse, a wrapper whose only mapped key is avatar, to and from JSON, passing
 * that object to the shared Avatar mapper. parse ignores every other key. When avatar is null and
 * writeStartAndEnd is true, serialize emits just {}.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class AvatarResponse$$JsonObjectMapper extends JsonMapper<AvatarResponse> {
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AvatarResponse parse(JsonParser jsonParser) throws IOException {
    AvatarResponse instance = new AvatarResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that isn't an object, including null, returns null rather than an empty
    // wrapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the Avatar mapper returns, the parser rests on the avatar's END_OBJECT, which
      // skipChildren leaves alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AvatarResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AvatarResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // Passing true wraps the nested avatar in its own braces under the avatar key.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
