/*
 * LoganSquare's streaming mapper for ResumeHighlightRequest, reading and writing only the reason
 * key.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResumeHighlightRequest$$JsonObjectMapper extends JsonMapper<ResumeHighlightRequest> {
  @Override
  public ResumeHighlightRequest parse(JsonParser jsonParser) throws IOException {
    ResumeHighlightRequest instance = new ResumeHighlightRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and parsed as null rather than an empty
    // request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Any key but reason is passed over: parseField ignores it and skipChildren steps past a
    // nested value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResumeHighlightRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) leaves reason null when the value is JSON null.
    if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResumeHighlightRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null reason writes no key at all, so the output may be an empty object.
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
