/*
 * Reads and writes the meta object of the candidates response, which carries a single integer,
 * total. It parses key by key like the other mappers, keeping total and skipping every other key.
 */
package com.bellalor.android.data.remote.model.response;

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
      // Input that is not an object, such as JSON null under "meta", gives null, so the outer
      // response's meta stays null.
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
      // Jackson's getValueAsInt falls back to 0 when the value cannot be read as an int, for
      // example null or an object. The numeric string "12" reads as 12.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidatesForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // total is a primitive, so it is always written, and a missing value is written as 0.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
