/*
 * Maps a JSON object with a single "lock" member to and from LockResponse, passing the nested
 * value to the Lock mapper in both directions. parse returns null for any top-level value that is
 * not an object, and serialize leaves out "lock" when the field is null.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LockResponse$$JsonObjectMapper extends JsonMapper<LockResponse> {
  /**
   * The Lock mapper is resolved once when this class is initialised and is shared by parse and
   * serialize.
   */
  private static final JsonMapper<LockResponse.Lock> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(LockResponse.Lock.class);

  @Override
  public LockResponse parse(JsonParser jsonParser) throws IOException {
    LockResponse instance = new LockResponse();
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
      // Skips the nested content of any ignored member so the loop's next token is always a member
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LockResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other member names fall through, and parse skips their values, so unknown members are
    // ignored.
    if ("lock".equals(fieldName)) {
      // A "lock" that is JSON null or not an object makes the Lock mapper return null, leaving the
      // field null.
      instance.lock = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LockResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.lock != null) {
      jsonGenerator.writeFieldName("lock");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.serialize(object.lock, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
