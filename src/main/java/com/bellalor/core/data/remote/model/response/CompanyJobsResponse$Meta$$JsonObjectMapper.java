package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the single "total" count inside "meta".
 */
public final class CompanyJobsResponse$Meta$$JsonObjectMapper extends JsonMapper<CompanyJobsResponse.Meta> {
  @Override
  public CompanyJobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CompanyJobsResponse.Meta instance = new CompanyJobsResponse.Meta();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A "meta" value that is not an object gives null, leaving CompanyJobsResponse.meta null.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // total stays 0 when the key is absent.
      instance.total = jsonParser.I();
    }
  }

  @Override
  public void serialize(CompanyJobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Always written, so a zero total appears as 0 rather than being omitted.
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
