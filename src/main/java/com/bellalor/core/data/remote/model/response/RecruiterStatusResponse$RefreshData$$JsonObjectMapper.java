/*
 * Reads and writes RecruiterStatusResponse.RefreshData, three integer counters under
 * "refresh_cooldown", "total_count" and "unprocessed_count". parse moves onto the value and
 * returns null if it is not an object. It then hands each key to parseField and skips any nested
 * value left unread. serialize writes all three keys every time, in a fixed order, wrapped in
 * braces when asked.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$RefreshData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.RefreshData> {
  @Override
  public RecruiterStatusResponse.RefreshData parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.RefreshData instance = new RecruiterStatusResponse.RefreshData();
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
  public void parseField(RecruiterStatusResponse.RefreshData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each counter stays 0 when its key is absent, and a value that does not convert to an int,
    // such as "soon", also becomes 0. A 0 therefore cannot tell a missing counter from a real
    // zero.
    if ("refresh_cooldown".equals(fieldName)) {
      instance.refreshCooldown = jsonParser.getValueAsInt();
    } else if ("total_count".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("unprocessed_count".equals(fieldName)) {
      instance.unprocessedCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.RefreshData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("refresh_cooldown", object.refreshCooldown);
    jsonGenerator.writeNumberField("total_count", object.totalCount);
    jsonGenerator.writeNumberField("unprocessed_count", object.unprocessedCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
