/*
 * Reads and writes CommentForRecruiter as a JSON object with the string keys author, comment and
 * updated_at. parse returns null for input that is not an object; otherwise it loops over the
 * key/value pairs through parseField. serialize leaves out any field that is null, so a null value
 * and an absent key produce the same output.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommentForRecruiter$$JsonObjectMapper extends JsonMapper<CommentForRecruiter> {
  @Override
  public CommentForRecruiter parse(JsonParser jsonParser) {
    CommentForRecruiter instance = new CommentForRecruiter();
    // Moves to the first token when the parser has not been started yet.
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
      // Skips nested objects or arrays under keys that parseField ignored, keeping the loop
      // aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentForRecruiter instance, String fieldName, JsonParser jsonParser) {
    if ("author".equals(fieldName)) {
      instance.author = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("updated_at".equals(fieldName)) {
      // updated_at is kept as the raw string with no date parsing here, and a JSON null gives
      // null.
      instance.updatedAt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommentForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.author != null) {
      jsonGenerator.writeStringField("author", object.author);
    }
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
