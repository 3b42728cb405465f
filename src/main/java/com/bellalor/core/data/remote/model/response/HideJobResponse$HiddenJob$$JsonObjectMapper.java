/*
 * Reads and writes HideJobResponse.HiddenJob, an object with a boolean "hidden" flag and a string
 * "job_id". parse passes each key to parseField, and serialize always writes the flag.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HideJobResponse$HiddenJob$$JsonObjectMapper extends JsonMapper<HideJobResponse.HiddenJob> {

  @Override
  public HideJobResponse.HiddenJob parse(JsonParser jsonParser) throws IOException {
    HideJobResponse.HiddenJob instance = new HideJobResponse.HiddenJob();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Skips a non-object value and returns null, so "hidden_job": null leaves the parent field
    // null.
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
  public void parseField(HideJobResponse.HiddenJob instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hidden".equals(fieldName)) {
      // getBooleanValue accepts only a true or false token and raises an error for anything else.
      // A missing key leaves the flag false.
      instance.hidden = jsonParser.getBooleanValue();
    } else if ("job_id".equals(fieldName)) {
      // With a null default, scalar values are returned as text, so the number 42 becomes "42". A
      // JSON null or an object gives null.
      instance.jobId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HideJobResponse.HiddenJob object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is written every time because a primitive boolean cannot be null; "job_id" is left
    // out when it is null.
    jsonGenerator.writeBooleanField("hidden", object.hidden);
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
