/*
 * Reads and writes RecruiterStatusResponse.ReviveData, two integers under "job_expiration_period"
 * and "job_revive_threshold". parse returns null unless the current value is a JSON object. It
 * then loops over the keys through parseField, skipping nested content it does not read. serialize
 * writes both keys every time, even when they hold the default 0.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$ReviveData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ReviveData> {
  @Override
  public RecruiterStatusResponse.ReviveData parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.ReviveData instance = new RecruiterStatusResponse.ReviveData();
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
  public void parseField(RecruiterStatusResponse.ReviveData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly, so "Job_Expiration_Period" is ignored; a string such as "30"
    // becomes 30, and one that cannot be parsed gives 0.
    if ("job_expiration_period".equals(fieldName)) {
      instance.jobExpirationPeriod = jsonParser.getValueAsInt();
    } else if ("job_revive_threshold".equals(fieldName)) {
      instance.jobReviveThreshold = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ReviveData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd false, these two pairs go straight into whatever object the caller has
    // open.
    jsonGenerator.writeNumberField("job_expiration_period", object.jobExpirationPeriod);
    jsonGenerator.writeNumberField("job_revive_threshold", object.jobReviveThreshold);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
