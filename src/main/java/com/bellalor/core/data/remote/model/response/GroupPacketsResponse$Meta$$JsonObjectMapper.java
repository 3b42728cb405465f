/*
 * Reads and writes GroupPacketsResponse.Meta as a flat JSON object of five integer counters. parse
 * walks the object's fields and hands each to parseField, which matches the snake_case key and
 * reads the value as an int. serialize writes all five keys every time.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPacketsResponse$Meta$$JsonObjectMapper extends JsonMapper<GroupPacketsResponse.Meta> {

  @Override
  public GroupPacketsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    GroupPacketsResponse.Meta instance = new GroupPacketsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example "meta": null, makes this return null, and the parent's meta
    // field stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value under a key that parseField does not know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPacketsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a counter missing from the input keeps 0. getIntValue raises
    // an error for a non-numeric or out-of-range value, so "total": "5" fails rather than giving
    // 5.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getIntValue();
    } else if ("active_total".equals(fieldName)) {
      instance.activeTotal = jsonParser.getIntValue();
    } else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.getIntValue();
    } else if ("archived_total".equals(fieldName)) {
      instance.archivedTotal = jsonParser.getIntValue();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(GroupPacketsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The fields are primitive ints and cannot be null, so each counter is written even if it was
    // never set. An empty Meta serializes as five zeros.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("active_total", object.activeTotal);
    jsonGenerator.writeNumberField("archived", object.archived);
    jsonGenerator.writeNumberField("archived_total", object.archivedTotal);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
