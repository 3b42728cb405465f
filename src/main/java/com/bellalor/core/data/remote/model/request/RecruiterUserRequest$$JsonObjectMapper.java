/*
 * Converts RecruiterUserRequest to and from JSON with a single key, "user". The value of that key
 * is delegated to the mapper that LoganSquare resolves for the RecruiterUser type. parse skips
 * unknown keys, and serialize leaves out a null user.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterUserRequest$$JsonObjectMapper extends JsonMapper<RecruiterUserRequest> {
  /**
   * Resolved once, when the class loads, and shared by every call.
   */
  private static final JsonMapper<RecruiterUser> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterUser.class);

  @Override
  public RecruiterUserRequest parse(JsonParser jsonParser) throws IOException {
    RecruiterUserRequest instance = new RecruiterUserRequest();
    // The parser is advanced once only if it has not been started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null returns null rather than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves the parser past any object or array value that parseField did not read, such as one
      // under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterUserRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than "user" is ignored. A repeated "user" key replaces the value parsed
    // earlier.
    if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterUserRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null user is omitted, so the result is {} when writeStartAndEnd is true.
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
