/*
 * Converts a CommentForRecruiter to and from a JSON object with the string keys author, comment
 * and updated_at, using a streaming Jackson parser and generator. parse walks the object key by
 * key and hands each value to parseField, which sets the matching field. serialize writes each
 * non-null field, and wraps them in braces only when writeStartAndEnd is true, so an enclosing
 * mapper can embed the object after its own field name.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommentForRecruiter$$JsonObjectMapper extends JsonMapper<CommentForRecruiter> {
  @Override
  public CommentForRecruiter parse(JsonParser jsonParser) throws IOException {
    CommentForRecruiter instance = new CommentForRecruiter();
    // A parser fresh from its source has no current token yet, so it is advanced once; a parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including JSON null, yields null; skipChildren consumes an array so
    // the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose values are objects or arrays are skipped whole here, so the next token
      // read by the loop is a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("author".equals(fieldName)) {
      // Numbers and booleans are turned into their text, while JSON null, objects and arrays give
      // null.
      instance.author = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommentForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, and parsing the result leaves
    // them null again.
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
