/*
 * Reads and writes the paging meta object, whose single mapped key is total, an int. parse loops
 * over keys like the other mappers and ignores the rest, and serialize writes total even when it
 * is 0.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyJobsResponse$Meta$$JsonObjectMapper extends JsonMapper<CompanyJobsResponse.Meta> {
  @Override
  public CompanyJobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CompanyJobsResponse.Meta instance = new CompanyJobsResponse.Meta();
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
  public void parseField(CompanyJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // A missing total leaves the field at its default 0, and null or non-numeric values also
      // give 0, so a 0 cannot tell an empty result from an absent count.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CompanyJobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
