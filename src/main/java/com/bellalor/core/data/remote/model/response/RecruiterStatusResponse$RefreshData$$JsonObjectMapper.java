package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for refresh_data, with three int counters matched by key in any order.
 */
public final class RecruiterStatusResponse$RefreshData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.RefreshData> {
  @Override
  public RecruiterStatusResponse.RefreshData parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.RefreshData instance = new RecruiterStatusResponse.RefreshData();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Non-object input returns null, so refreshData in the parent ends up null.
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
  public void parseField(RecruiterStatusResponse.RefreshData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // These keys follow the naming policy and the explicit name on refreshCooldown. Renaming a
    // field means editing these strings too.
    if ("refresh_cooldown".equals(fieldName)) {
      instance.refreshCooldown = jsonParser.I();
    } else if ("total_count".equals(fieldName)) {
      instance.totalCount = jsonParser.I();
    } else if ("unprocessed_count".equals(fieldName)) {
      instance.unprocessedCount = jsonParser.I();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.RefreshData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // All three are ints and are always written, with absent ones as 0.
    jsonGenerator.R("refresh_cooldown", object.refreshCooldown);
    jsonGenerator.R("total_count", object.totalCount);
    jsonGenerator.R("unprocessed_count", object.unprocessedCount);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
