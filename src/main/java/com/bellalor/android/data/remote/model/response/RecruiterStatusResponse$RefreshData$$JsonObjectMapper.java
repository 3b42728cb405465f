/*
 * Maps the refresh counters object, which holds three integers: refresh_cooldown, total_count and
 * unprocessed_count. parse returns null for non-object input and otherwise fills the fields key by
 * key through parseField. serialize always writes all three.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$RefreshData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.RefreshData> {
  @Override
  public RecruiterStatusResponse.RefreshData parse(JsonParser jp) throws IOException {
    RecruiterStatusResponse.RefreshData instance = new RecruiterStatusResponse.RefreshData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A JSON null or any other non-object value gives null, which the outer mapper stores as
    // refreshData.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Moves past a nested object or array under one of these keys, because parseField reads only
      // scalars.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.RefreshData instance, String fieldName, JsonParser jp) throws IOException {
    // Each counter defaults to 0 when its key is missing or its value cannot be coerced to a
    // number.
    if ("refresh_cooldown".equals(fieldName)) {
      instance.refreshCooldown = jp.getValueAsInt();
    }
    else if ("total_count".equals(fieldName)) {
      instance.totalCount = jp.getValueAsInt();
    }
    else if ("unprocessed_count".equals(fieldName)) {
      instance.unprocessedCount = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.RefreshData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No field is optional here, so the output always carries all three keys.
    jsonGenerator.writeNumberField("refresh_cooldown", object.refreshCooldown);
    jsonGenerator.writeNumberField("total_count", object.totalCount);
    jsonGenerator.writeNumberField("unprocessed_count", object.unprocessedCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
