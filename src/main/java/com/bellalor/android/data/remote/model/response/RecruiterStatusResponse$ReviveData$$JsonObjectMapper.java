package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$ReviveData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ReviveData> {
  @Override
  public RecruiterStatusResponse.ReviveData parse(JsonParser jp) throws IOException {
    // A non-object value returns null, so the outer reviveData stays null.
    RecruiterStatusResponse.ReviveData instance = new RecruiterStatusResponse.ReviveData();
    if (jp.j() == null) {
      jp.q0();
    }
    if (jp.j() != JsonToken.START_OBJECT) {
      jp.r0();
      return null;
    }
    while (jp.q0() != JsonToken.END_OBJECT) {
      String fieldName = jp.f();
      jp.q0();
      parseField(instance, fieldName, jp);
      jp.r0();
    }
    return instance;
  }

  /**
   * Unmatched keys are ignored. A missing key leaves its value at 0, so 0 cannot tell an absent
   * value from a zero.
   */
  @Override
  public void parseField(RecruiterStatusResponse.ReviveData instance, String fieldName, JsonParser jp) throws IOException {
    if ("job_expiration_period".equals(fieldName)) {
      instance.jobExpirationPeriod = jp.a0();
    }
    else if ("job_revive_threshold".equals(fieldName)) {
      instance.jobReviveThreshold = jp.a0();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ReviveData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Both values are always written, even when 0, in the same order as the model fields.
    jsonGenerator.U("job_expiration_period", object.jobExpirationPeriod);
    jsonGenerator.U("job_revive_threshold", object.jobReviveThreshold);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
