/*
 * Converts CommentRequest to and from a JSON object with one comment key. parse moves onto the
 * opening brace, feeds each key to parseField and skips unread nested values, returning null for
 * non-object input. serialize writes the key only when it is non-null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CommentRequest$$JsonObjectMapper extends JsonMapper<CommentRequest> {
  @Override
  public CommentRequest parse(JsonParser jsonParser) throws IOException {
    CommentRequest instance = new CommentRequest();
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
      // Without this, an unknown key holding an object or array would leave the parser inside it
      // and break the loop's field-name reads.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // Numbers or booleans under comment are read as their text, while null leaves the field
      // null.
      instance.comment = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false only the comment field is written, for embedding in an object the caller opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
