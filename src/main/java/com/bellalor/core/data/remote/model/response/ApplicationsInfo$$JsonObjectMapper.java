/*
 * Reads and writes ApplicationsInfo as one JSON object through Jackson's streaming API. parse
 * advances to the object, hands each key to parseField and skips whatever it leaves unread.
 * serialize writes the four counters back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the applications counters: count, new_count, total and unread.
 */
public final class ApplicationsInfo$$JsonObjectMapper extends JsonMapper<ApplicationsInfo> {
  @Override
  public ApplicationsInfo parse(JsonParser jsonParser) throws IOException {
    ApplicationsInfo instance = new ApplicationsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, gives a null result rather than an object of zeros.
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
  public void parseField(ApplicationsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The fields are primitive ints. A missing key keeps 0, and getValueAsInt also reads a JSON
    // null or a non-numeric value as 0.
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("new_count".equals(fieldName)) {
      instance.newCount = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four counters are written on every call, zeros included, because an int cannot be null.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("new_count", object.newCount);
    jsonGenerator.writeNumberField("total", object.total);
    jsonGenerator.writeNumberField("unread", object.unread);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
