/*
 * Maps the candidates meta object, which carries a single int "total", to and from JSON. parse
 * walks the object's fields, and parseField keeps only "total" and ignores other keys. serialize
 * always writes "total", so an input without it is written back as "total": 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidatesResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidatesResponse.Meta> {

  @Override
  public CandidatesResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidatesResponse.Meta instance = new CandidatesResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value is skipped and returns null, which leaves the owning response's meta
      // set to null.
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
  public void parseField(CandidatesResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or unconvertible text. Numeric text such as "40"
      // becomes 40.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidatesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int is written unconditionally, since a primitive has no null case to leave out.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
