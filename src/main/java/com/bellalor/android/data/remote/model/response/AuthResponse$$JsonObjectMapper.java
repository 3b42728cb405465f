/*
 * Converts AuthResponse to and from JSON, covering the jwt string plus nested meta and user
 * objects. parse loops over the object's keys, and parseField assigns jwt directly and passes meta
 * and user to their own mappers. serialize writes whichever of the three fields are non-null, in
 * the order jwt, meta, user.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class AuthResponse$$JsonObjectMapper extends JsonMapper<AuthResponse> {
  /**
   * Nested mappers are resolved once and reused; each nested object gets its own braces because
   * serialize calls them with writeStartAndEnd true.
   */
  private static final JsonMapper<AuthResponse.User> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.User.class);
  private static final JsonMapper<AuthResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.Meta.class);

  @Override
  public AuthResponse parse(JsonParser jsonParser) throws IOException {
    AuthResponse instance = new AuthResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example a JSON null, makes parse return null, so an
    // enclosing field that holds it stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the key to its value before dispatch, because parseField expects to start on
      // the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Only object and array values are skipped here, so unknown keys with nested content don't
      // derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jwt".equals(fieldName)) {
      instance.jwt = jsonParser.getValueAsString(null);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.jwt != null) {
      jsonGenerator.writeStringField("jwt", object.jwt);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
