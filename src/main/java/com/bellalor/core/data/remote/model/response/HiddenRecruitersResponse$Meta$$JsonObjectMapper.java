/*
 * Reads and writes HiddenRecruitersResponse.Meta, a JSON object whose only recognised key is the
 * integer "total".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiddenRecruitersResponse$Meta$$JsonObjectMapper extends JsonMapper<HiddenRecruitersResponse.Meta> {

  @Override
  public HiddenRecruitersResponse.Meta parse(JsonParser jsonParser) throws IOException {
    HiddenRecruitersResponse.Meta instance = new HiddenRecruitersResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, after skipping it.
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
  public void parseField(HiddenRecruitersResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored, and a missing "total" stays 0. A non-numeric value, or one outside
    // the int range, makes getIntValue raise an error.
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(HiddenRecruitersResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written every time, as 0 when it was never set, because the field is a primitive int.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
