package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class HideJobResponse$$JsonObjectMapper extends JsonMapper<HideJobResponse> {
  private static final JsonMapper<HideJobResponse.HiddenJob> HIDDEN_JOB_MAPPER = LoganSquare.mapperFor(HideJobResponse.HiddenJob.class);

  @Override
  public HideJobResponse parse(JsonParser jp) {
    HideJobResponse instance = new HideJobResponse();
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

  @Override
  public void parseField(HideJobResponse instance, String fieldName, JsonParser jp) {
    // Only hidden_job is read, and other keys leave the instance unchanged.
    if ("hidden_job".equals(fieldName)) {
      instance.hiddenJob = HIDDEN_JOB_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(HideJobResponse object, JsonGenerator jgen, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jgen.e0();
    }

    // Left out when null, so a response parsed without hidden_job writes no key here.
    if (object.hiddenJob != null) {
      jgen.p("hidden_job");
      HIDDEN_JOB_MAPPER.serialize(object.hiddenJob, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.j();
    }
  }
}
