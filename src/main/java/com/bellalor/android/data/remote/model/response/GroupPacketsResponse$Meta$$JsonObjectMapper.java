package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps Meta. All five counters are ints read from snake_case keys, for example activeTotal from
 * "active_total".
 */
public final class GroupPacketsResponse$Meta$$JsonObjectMapper extends JsonMapper<GroupPacketsResponse.Meta> {

  @Override
  public GroupPacketsResponse.Meta parse(JsonParser jsonParser) {
    GroupPacketsResponse.Meta instance = new GroupPacketsResponse.Meta();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPacketsResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.a0();
    }
    else if ("active_total".equals(fieldName)) {
      instance.activeTotal = jsonParser.a0();
    }
    else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.a0();
    }
    else if ("archived_total".equals(fieldName)) {
      instance.archivedTotal = jsonParser.a0();
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.a0();
    }
  }

  @Override
  public void serialize(GroupPacketsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Every counter is always written, so one that was absent on input is written back as 0.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("active_total", object.activeTotal);
    jsonGenerator.writeNumberField("archived", object.archived);
    jsonGenerator.writeNumberField("archived_total", object.archivedTotal);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
