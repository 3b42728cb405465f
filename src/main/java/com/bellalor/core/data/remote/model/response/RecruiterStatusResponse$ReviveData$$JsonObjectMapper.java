package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for revive_data, which has two int keys; unknown keys are ignored.
 */
public final class RecruiterStatusResponse$ReviveData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ReviveData> {
  @Override
  public RecruiterStatusResponse.ReviveData parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.ReviveData instance = new RecruiterStatusResponse.ReviveData();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Returns null instead of an instance when the value is not an object, which leaves reviveData
    // null.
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
  public void parseField(RecruiterStatusResponse.ReviveData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job_expiration_period".equals(fieldName)) {
      instance.jobExpirationPeriod = jsonParser.I();
    } else if ("job_revive_threshold".equals(fieldName)) {
      instance.jobReviveThreshold = jsonParser.I();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ReviveData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Both values are always written, so a key missing on read comes out here as 0.
    jsonGenerator.R("job_expiration_period", object.jobExpirationPeriod);
    jsonGenerator.R("job_revive_threshold", object.jobReviveThreshold);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
