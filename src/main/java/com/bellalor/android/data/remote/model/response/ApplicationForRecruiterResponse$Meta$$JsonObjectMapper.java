/*
 * Reads and writes ApplicationForRecruiterResponse.Meta, which has no fields: parse accepts an
 * object and discards its contents, and serialize writes an empty object.
 */
package com.bellalor.android.data.remote.model.response;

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
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, for example null, leaves the enclosing meta field null
      // instead of holding an empty Meta.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // No member name is recognised, so each value passes through untouched, and the skipChildren
      // call below skips it when it is an object or array.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ApplicationForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    
  }

  @Override
  public void serialize(ApplicationForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When writeStartAndEnd is false, nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
