/*
 * Converts a JSON object with an optional "lock" member to and from a LockResponse, passing the
 * nested object to the shared Lock mapper in both directions. parse steps through the object's
 * members and hands each value to parseField, which keeps only "lock" and ignores every other key.
 * serialize writes the lock only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.LockResponse.Lock;

import java.io.IOException;

public final class LockResponse$$JsonObjectMapper extends JsonMapper<LockResponse> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call, so nested
   * lock objects always go through the same mapper instance.
   */
  private static final JsonMapper<Lock> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Lock.class);

  @Override
  public LockResponse parse(JsonParser jsonParser) throws IOException {
    LockResponse instance = new LockResponse();
    // A parser that has not been read from yet has no current token, so it is advanced once to
    // reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar at this position is skipped as a whole and yields null instead
    // of an empty LockResponse.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored an object or array value, this skips past its contents so the loop
      // resumes at the next member name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LockResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lock".equals(fieldName)) {
      // A JSON null here leaves lock null, because the nested parse returns null for any
      // non-object token.
      instance.lock = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LockResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these members into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null lock is left out entirely rather than written as a JSON null.
    if (object.lock != null) {
      jsonGenerator.writeFieldName("lock");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_LOCKRESPONSE_LOCK__JSONOBJECTMAPPER.serialize(object.lock, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
