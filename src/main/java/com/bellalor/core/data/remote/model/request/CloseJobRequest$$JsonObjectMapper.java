/*
 * Reads and writes CloseJobRequest as a JSON object with a single reason key. parse returns null
 * when the stream is not at an object. Otherwise it collects reason through parseField and skips
 * every other key, along with any nested value. serialize omits reason when it is null, so the
 * output can be an empty object.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CloseJobRequest$$JsonObjectMapper extends JsonMapper<CloseJobRequest> {
  @Override
  public CloseJobRequest parse(JsonParser jsonParser) throws IOException {
    CloseJobRequest instance = new CloseJobRequest();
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
  public void parseField(CloseJobRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reason".equals(fieldName)) {
      // A JSON null, or an object or array value, leaves reason null here.
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CloseJobRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
