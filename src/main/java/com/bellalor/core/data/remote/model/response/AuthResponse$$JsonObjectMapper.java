/*
 * Maps the top-level authentication response between JSON and AuthResponse, one key at a time.
 * parse walks the object's keys and hands each value to parseField. parseField fills one field,
 * either directly or through the nested Meta, User and Userinfo mappers. serialize writes back
 * only the non-null fields, with the same key names and the same nested mappers.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResponse$$JsonObjectMapper extends JsonMapper<AuthResponse> {
  /**
   * The nested mappers are looked up once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<AuthResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.Meta.class);
  private static final JsonMapper<AuthResponse.User> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.User.class);
  private static final JsonMapper<AuthResponse.Userinfo> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResponse.Userinfo.class);

  @Override
  public AuthResponse parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so when the input is not an object it is
    // simply discarded.
    AuthResponse instance = new AuthResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null in place of the whole response, is
    // skipped and gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField can leave the parser on START_OBJECT or START_ARRAY, as with an unknown key
      // like "extra": {...}, and this call then skips that whole value. After a nested mapper has
      // read its object, the parser sits on END_OBJECT and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of these branches are ignored. getValueAsString(null) gives null for a
    // JSON null and the text form for a number.
    if ("jwt".equals(fieldName)) {
      instance.jwt = jsonParser.getValueAsString(null);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("userinfo".equals(fieldName)) {
      instance.userinfo = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields go into an object the caller has already opened.
    // Nested values are always written with true, so each one forms its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out completely, so parsing the output gives null for it again.
    if (object.jwt != null) {
      jsonGenerator.writeStringField("jwt", object.jwt);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (object.userinfo != null) {
      jsonGenerator.writeFieldName("userinfo");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AUTHRESPONSE_USERINFO__JSONOBJECTMAPPER.serialize(object.userinfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
