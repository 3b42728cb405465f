/*
 * Maps the revive settings object, which holds job_expiration_period and job_revive_threshold as
 * integers, between JSON and RecruiterStatusResponse.ReviveData. parse accepts the keys in any
 * order through parseField, and serialize always writes both.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$ReviveData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ReviveData> {
  @Override
  public RecruiterStatusResponse.ReviveData parse(JsonParser jp) throws IOException {
    RecruiterStatusResponse.ReviveData instance = new RecruiterStatusResponse.ReviveData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input returns null rather than a ReviveData with zeroed fields.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.ReviveData instance, String fieldName, JsonParser jp) throws IOException {
    // Keys are matched by exact string equality, so a differently cased key such as
    // Job_Expiration_Period falls through and is ignored.
    if ("job_expiration_period".equals(fieldName)) {
      instance.jobExpirationPeriod = jp.getValueAsInt();
    }
    else if ("job_revive_threshold".equals(fieldName)) {
      instance.jobReviveThreshold = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ReviveData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are written unconditionally, so the output cannot show whether a zero came from
    // the input or from a missing key.
    jsonGenerator.writeNumberField("job_expiration_period", object.jobExpirationPeriod);
    jsonGenerator.writeNumberField("job_revive_threshold", object.jobReviveThreshold);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
