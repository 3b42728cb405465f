/*
 * Converts BackgroundResponse to and from a JSON object with a single background key. The nested
 * object is delegated to the Background mapper. parse positions the parser and loops over keys the
 * same way that mapper does, and parseField ignores any other key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class BackgroundResponse$$JsonObjectMapper extends JsonMapper<BackgroundResponse> {
  /**
   * Looked up once when the class loads and shared by every call.
   */
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.Background.class);

  @Override
  public BackgroundResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    com.bellalor.android.data.remote.model.response.BackgroundResponse instance = new com.bellalor.android.data.remote.model.response.BackgroundResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null instead of an empty response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown keys so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.bellalor.android.data.remote.model.response.BackgroundResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("background".equals(fieldName)) {
      // The nested parse starts at the value's first token. If that value is JSON null or not an
      // object, the Background mapper returns null and background stays null.
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BackgroundResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      // true makes the nested mapper write its own braces after the key; a null background writes
      // no key at all.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
