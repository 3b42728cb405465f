/*
 * Maps the meta block of the packets listing, five integer counts under snake_case keys, to and
 * from GroupPacketsResponse.Meta. parse reads each known key with getValueAsInt and ignores all
 * other keys. serialize writes all five counts every time because they are primitive.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupPacketsResponse$Meta$$JsonObjectMapper extends JsonMapper<GroupPacketsResponse.Meta> {

  @Override
  public GroupPacketsResponse.Meta parse(JsonParser jsonParser) {
    GroupPacketsResponse.Meta instance = new GroupPacketsResponse.Meta();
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
  public void parseField(GroupPacketsResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    if ("active".equals(fieldName)) {
      // A null or non-numeric value reads as 0, and a key missing from the JSON leaves the field
      // at its default of 0. So a count of zero can't be told apart from a missing one.
      instance.active = jsonParser.getValueAsInt();
    }
    else if ("active_total".equals(fieldName)) {
      instance.activeTotal = jsonParser.getValueAsInt();
    }
    else if ("archived".equals(fieldName)) {
      instance.archived = jsonParser.getValueAsInt();
    }
    else if ("archived_total".equals(fieldName)) {
      instance.archivedTotal = jsonParser.getValueAsInt();
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GroupPacketsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, the same order parseField checks them. The order has
    // no effect on parsing.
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
