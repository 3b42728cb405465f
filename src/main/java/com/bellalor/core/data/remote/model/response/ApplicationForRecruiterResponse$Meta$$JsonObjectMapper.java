/*
 * Reads and writes the recruiter response's Meta object, which has no fields. parse accepts any
 * object and returns an empty Meta, because parseField ignores every key and the loop skips each
 * value. serialize writes just {}, or nothing when start and end are off.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiterResponse.Meta> {
  @Override
  public ApplicationForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationForRecruiterResponse.Meta instance = new ApplicationForRecruiterResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null instead of a Meta.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Example: for {"page":{"n":1}}, parseField ignores "page" and this skips its whole object.
      // The loop then reads END_OBJECT and returns the empty Meta.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(ApplicationForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(ApplicationForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
