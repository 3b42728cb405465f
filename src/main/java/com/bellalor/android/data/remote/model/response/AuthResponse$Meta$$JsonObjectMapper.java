/*
 * Reads and writes the meta part of an AuthResponse, whose only mapped key is badges, and hands it
 * to the Badges mapper in both directions. parse passes over every key other than badges.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class AuthResponse$Meta$$JsonObjectMapper extends JsonMapper<AuthResponse.Meta> {
  private static final JsonMapper<Badges> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Badges.class);

  @Override
  public AuthResponse.Meta parse(JsonParser jsonParser) throws IOException {
    AuthResponse.Meta instance = new AuthResponse.Meta();
    // Advances only when the parser has not started; when reached from the AuthResponse mapper,
    // the parser already sits on the meta value.
    if (jsonParser.getCurrentToken() == null) {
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
      // Needed for unknown keys whose values are objects or arrays; without it their inner keys
      // would be read as Meta keys and their END_OBJECT would end this loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("badges".equals(fieldName)) {
      instance.badges = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null badges is left out entirely rather than written as a JSON null.
    if (object.badges != null) {
      jsonGenerator.writeFieldName("badges");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BADGES__JSONOBJECTMAPPER.serialize(object.badges, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
