/*
 * Converts the candidate meta block, which holds three integer counters named active,
 * new_applications and total, between JSON and ApplicationsForCandidateResponse.Meta. parse walks
 * the object's members, and parseField copies each known counter; other names are ignored.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForCandidateResponse.Meta> {
  @Override
  public ApplicationsForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationsForCandidateResponse.Meta instance = new ApplicationsForCandidateResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any value that is not an object gives null, which the caller stores in its meta field.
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
  public void parseField(ApplicationsForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsInt also accepts a numeric string such as "3", and it returns 0 for values it
      // cannot convert, including null.
      instance.active = jsonParser.getValueAsInt();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The counters are primitives, so all three are always written, and a counter that was never
    // set appears as 0.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
