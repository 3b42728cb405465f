/*
 * Reads and writes CompanyJobsResponse.Meta, whose only mapped field is total. It uses the same
 * object-walking loop as the outer response mapper, which calls it for the meta key.
 */
package com.bellalor.android.data.remote.model.response;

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
      // This skips over any nested value of an unknown key so that the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // Jackson's getValueAsInt coerces the value, so numeric strings are converted and
      // non-numeric values or null give 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CompanyJobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    // total is always written because an int cannot be null, so a missing total on input is
    // written back as 0.
    jsonGenerator.writeNumberField("total", object.total);

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
