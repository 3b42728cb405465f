/*
 * Converts between a JSON object and RecruiterStatusResponse.JobSettings, carrying a single number
 * under hours_before_expiration. parse returns null for anything but an object, and serialize
 * always writes the number.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the job_settings object, which holds a single int key.
 */
public final class RecruiterStatusResponse$JobSettings$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.JobSettings> {
  @Override
  public RecruiterStatusResponse.JobSettings parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.JobSettings instance = new RecruiterStatusResponse.JobSettings();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start returns null. For an array, skipChildren moves past its end;
    // for a scalar or null it has nothing to skip.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under any key, so {"x":[1,2],"hours_before_expiration":24}
      // still reads 24.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.JobSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hours_before_expiration".equals(fieldName)) {
      instance.hoursBeforeExpiration = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.JobSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("hours_before_expiration", object.hoursBeforeExpiration);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
