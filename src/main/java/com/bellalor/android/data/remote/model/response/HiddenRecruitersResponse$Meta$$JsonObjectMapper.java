package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class HiddenRecruitersResponse$Meta$$JsonObjectMapper extends JsonMapper<HiddenRecruitersResponse.Meta> {
  @Override
  public HiddenRecruitersResponse.Meta parse(JsonParser jp) {
    HiddenRecruitersResponse.Meta instance = new HiddenRecruitersResponse.Meta();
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
  public void parseField(HiddenRecruitersResponse.Meta instance, String fieldName, JsonParser jp) {
    if ("total".equals(fieldName)) {
      // Goes into an int, so an absent key leaves the default 0.
      instance.total = jp.a0();
    }
  }

  @Override
  public void serialize(HiddenRecruitersResponse.Meta object, JsonGenerator jgen, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jgen.e0();
    }
    // Always written, so a total missing on input goes back out as 0.
    jgen.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jgen.j();
    }
  }
}
