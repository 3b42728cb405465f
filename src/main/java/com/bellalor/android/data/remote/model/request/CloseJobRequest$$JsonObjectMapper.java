/*
 * Converts CloseJobRequest to and from a JSON object holding a single reason key. It uses the same
 * token walk as the sibling request mappers: parse steps into the object, routes each key through
 * parseField and skips unread nested values.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CloseJobRequest$$JsonObjectMapper extends JsonMapper<CloseJobRequest> {
  @Override
  public CloseJobRequest parse(JsonParser jsonParser) throws IOException {
    CloseJobRequest instance = new CloseJobRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input never produces a request, only null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any key other than reason is ignored, and this call skips its nested content if it has
      // any.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CloseJobRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CloseJobRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null reason yields an empty object {} when the braces are written.
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
