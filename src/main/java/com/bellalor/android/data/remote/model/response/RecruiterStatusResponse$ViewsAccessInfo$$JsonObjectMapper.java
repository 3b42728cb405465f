package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$ViewsAccessInfo$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ViewsAccessInfo> {
  @Override
  public RecruiterStatusResponse.ViewsAccessInfo parse(JsonParser jp) throws IOException {
    // A non-object value returns null, so the outer viewsAccessInfo stays null.
    RecruiterStatusResponse.ViewsAccessInfo instance = new RecruiterStatusResponse.ViewsAccessInfo();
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
   * Unmatched keys are ignored. duration is the only long here, and it and the int values all stay
   * 0 when absent.
   */
  @Override
  public void parseField(RecruiterStatusResponse.ViewsAccessInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("contact_lifetime_in_days".equals(fieldName)) {
      instance.contactLifetimeInDays = jp.a0();
    }
    else if ("description".equals(fieldName)) {
      // The description stays null when the key is absent and is then left out on output.
      instance.description = jp.o0(null);
    }
    else if ("duration".equals(fieldName)) {
      instance.duration = jp.h0();
    }
    else if ("initial_views_limit".equals(fieldName)) {
      instance.initialViewsLimit = jp.a0();
    }
    else if ("mobile_offset".equals(fieldName)) {
      instance.mobileOffset = jp.a0();
    }
    else if ("mobile_position".equals(fieldName)) {
      instance.mobilePosition = jp.a0();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ViewsAccessInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Every number is always written; only description is optional.
    jsonGenerator.U("contact_lifetime_in_days", object.contactLifetimeInDays);
    if (object.description != null) {
      jsonGenerator.n0("description", object.description);
    }
    jsonGenerator.W("duration", object.duration);
    jsonGenerator.U("initial_views_limit", object.initialViewsLimit);
    jsonGenerator.U("mobile_offset", object.mobileOffset);
    jsonGenerator.U("mobile_position", object.mobilePosition);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
