/*
 * Reads and writes the candidate response's Meta: three integer counts under the keys "active",
 * "new_applications" and "total". parse walks the object, and parseField reads each known key as
 * an int. serialize always writes all three.
 */
package com.bellalor.core.data.remote.model.response;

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
      // getValueAsInt converts numeric strings and returns 0 for values it cannot convert, such as
      // null or an object. So "active": "3" gives 3, and "active": null gives 0.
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
    // Keys missing from the input stay at the int default 0 and are written back as 0, so parsing
    // and then serializing can add keys.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
