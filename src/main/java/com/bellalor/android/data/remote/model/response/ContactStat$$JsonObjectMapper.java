/*
 * Maps ContactStat to and from a flat JSON object of four int counters. parse loops over the keys
 * and hands each one to parseField. serialize always writes all four counts, since ints have no
 * null state, so keys absent from parsed input come back out as 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContactStat$$JsonObjectMapper extends JsonMapper<ContactStat> {

  @Override
  public ContactStat parse(JsonParser jsonParser) throws IOException {
    ContactStat instance = new ContactStat();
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
      // If a count is given as an object or array, getValueAsInt reads it as 0 and this call then
      // passes over the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContactStat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications_count".equals(fieldName)) {
      // getValueAsInt reads "7" as 7 and gives 0 for null or for text that is not a number.
      instance.applicationsCount = jsonParser.getValueAsInt();
    } else if ("calls_count".equals(fieldName)) {
      instance.callsCount = jsonParser.getValueAsInt();
    } else if ("messages_count".equals(fieldName)) {
      instance.messagesCount = jsonParser.getValueAsInt();
    } else if ("messages_since_application".equals(fieldName)) {
      instance.messagesSinceApplication = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ContactStat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, whatever order they had in the input.
    jsonGenerator.writeNumberField("applications_count", object.applicationsCount);
    jsonGenerator.writeNumberField("calls_count", object.callsCount);
    jsonGenerator.writeNumberField("messages_count", object.messagesCount);
    jsonGenerator.writeNumberField("messages_since_application", object.messagesSinceApplication);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
