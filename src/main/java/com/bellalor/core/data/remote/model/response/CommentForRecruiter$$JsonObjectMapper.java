package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps CommentForRecruiter to and from JSON using the keys "author", "comment" and "updated_at".
 */
public final class CommentForRecruiter$$JsonObjectMapper extends JsonMapper<CommentForRecruiter> {
  @Override
  public CommentForRecruiter parse(JsonParser jsonParser) throws IOException {
    CommentForRecruiter instance = new CommentForRecruiter();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A value that is not a JSON object gives null instead of an empty instance.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Keys are handled one at a time up to the closing brace. Keys that are absent leave their
    // field null.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CommentForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("author".equals(fieldName)) {
      instance.author = jsonParser.R(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.R(null);
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CommentForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and only the fields are
    // written here.
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.author != null) {
      jsonGenerator.f0("author", object.author);
    }
    if (object.comment != null) {
      jsonGenerator.f0("comment", object.comment);
    }
    if (object.updatedAt != null) {
      jsonGenerator.f0("updated_at", object.updatedAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
