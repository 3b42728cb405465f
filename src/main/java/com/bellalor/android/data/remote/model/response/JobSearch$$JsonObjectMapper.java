package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class JobSearch$$JsonObjectMapper extends JsonMapper<JobSearch> {
  private static final JsonMapper<JobsFilter> JOBS_FILTER_MAPPER = LoganSquare.mapperFor(JobsFilter.class);

  @Override
  public JobSearch parse(JsonParser jp) {
    JobSearch instance = new JobSearch();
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
  public void parseField(JobSearch instance, String fieldName, JsonParser jp) {
    if ("filters".equals(fieldName)) {
      instance.filters = JOBS_FILTER_MAPPER.parse(jp);
    } else if ("id".equals(fieldName)) {
      // The null default leaves searchId null when the value has no string form.
      instance.searchId = jp.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // Goes into an int, so an absent key keeps 0, which serialize still writes.
      instance.itemsCount = jp.a0();
    } else if ("name".equals(fieldName)) {
      instance.searchName = jp.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      instance.notificationsEnabled = jp.P();
    }
  }

  @Override
  public void serialize(JobSearch object, JsonGenerator jgen, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jgen.e0();
    }

    if (object.filters != null) {
      jgen.p("filters");
      JOBS_FILTER_MAPPER.serialize(object.filters, jgen, true);
    }

    if (object.searchId != null) {
      jgen.writeStringField("id", object.searchId);
    }
    // The two primitives are always written, and the three reference fields only when they are
    // non-null.
    jgen.writeNumberField("items_count", object.itemsCount);
    if (object.searchName != null) {
      jgen.writeStringField("name", object.searchName);
    }
    jgen.writeBooleanField("notifications_enabled", object.notificationsEnabled);
    if (writeStartAndEnd) {
      jgen.j();
    }
  }
}
