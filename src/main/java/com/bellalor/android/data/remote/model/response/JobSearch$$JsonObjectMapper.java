/*
 * Converts between JSON and a saved JobSearch. parse walks the keys, and parseField maps each
 * known one onto a field, handing filters to the JobsFilter mapper. serialize writes them back in
 * the same key order. Keys with no branch are skipped.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final  class JobSearch$$JsonObjectMapper extends JsonMapper<JobSearch> {
  private static final JsonMapper<JobsFilter> JOBS_FILTER_MAPPER = LoganSquare.mapperFor(JobsFilter.class);

  @Override
  public JobSearch parse(JsonParser jp) throws IOException {
    JobSearch instance = new JobSearch();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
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
  public void parseField(JobSearch instance, String fieldName, JsonParser jp) throws IOException {
    if ("filters".equals(fieldName)) {
      instance.filters = JOBS_FILTER_MAPPER.parse(jp);
    } else if ("id".equals(fieldName)) {
      // The JSON keys id and name map onto searchId and searchName, and JSON null gives null.
      instance.searchId = jp.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // This is a coercing read, so JSON null or non-numeric text gives 0.
      instance.itemsCount = jp.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.searchName = jp.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      // This is a coercing read: true or a nonzero number gives true, and anything else gives
      // false.
      instance.notificationsEnabled = jp.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(JobSearch object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.filters != null) {
      jgen.writeFieldName("filters");
      JOBS_FILTER_MAPPER.serialize(object.filters, jgen, true);
    }

    if (object.searchId != null) {
      jgen.writeStringField("id", object.searchId);
    }
    // Primitives are always written, so a search parsed without items_count or
    // notifications_enabled comes back with 0 and false. The nullable id, name and filters are
    // left out when they are null.
    jgen.writeNumberField("items_count", object.itemsCount);
    if (object.searchName != null) {
      jgen.writeStringField("name", object.searchName);
    }
    jgen.writeBooleanField("notifications_enabled", object.notificationsEnabled);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
