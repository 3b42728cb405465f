/*
 * Reads and writes CommentRequest as a JSON object whose only key is comment. parse returns null
 * unless the stream is at an opening object. Otherwise it sets comment from the matching key and
 * skips the rest, nested values included. serialize writes comment only when it is not null.
 */
package com.bellalor.core.data.remote.model.request;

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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // A JSON null yields null, while numbers and booleans come back as their text, so 5 becomes
      // "5".
      instance.comment = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
