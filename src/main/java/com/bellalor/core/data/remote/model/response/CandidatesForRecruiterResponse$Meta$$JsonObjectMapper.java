/*
 * Reads and writes the meta block of a candidates response, which carries one integer, "total". On
 * reading, every key other than "total" is ignored. serialize always writes the count because the
 * field is a primitive.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidatesForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidatesForRecruiterResponse.Meta> {
  @Override
  public CandidatesForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidatesForRecruiterResponse.Meta instance = new CandidatesForRecruiterResponse.Meta();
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
  public void parseField(CandidatesForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt converts numeric strings and gives 0 for a null or any value it cannot
      // convert, so a missing or bad total reads as 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidatesForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when it is 0, since an int cannot be absent. When writeStartAndEnd is false,
    // only this field is written, into an object the caller has already opened.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
