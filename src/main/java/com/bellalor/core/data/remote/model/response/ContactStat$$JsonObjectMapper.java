package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContactStat$$JsonObjectMapper extends JsonMapper<ContactStat> {
  @Override
  public ContactStat parse(JsonParser jsonParser) throws IOException {
    ContactStat instance = new ContactStat();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that is not a JSON object yields null rather than an instance with every count at 0.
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

  /**
   * Unknown keys are ignored. A missing count stays at the int default of 0, so an absent count
   * and a zero count cannot be told apart.
   */
  @Override
  public void parseField(ContactStat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications_count".equals(fieldName)) {
      instance.applicationsCount = jsonParser.I();
    } else if ("calls_count".equals(fieldName)) {
      instance.callsCount = jsonParser.I();
    } else if ("messages_count".equals(fieldName)) {
      instance.messagesCount = jsonParser.I();
    } else if ("messages_since_application".equals(fieldName)) {
      instance.messagesSinceApplication = jsonParser.I();
    }
  }

  @Override
  public void serialize(ContactStat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // All four counts are always written, so a missing count comes back as an explicit 0 after a
    // round trip.
    jsonGenerator.R("applications_count", object.applicationsCount);
    jsonGenerator.R("calls_count", object.callsCount);
    jsonGenerator.R("messages_count", object.messagesCount);
    jsonGenerator.R("messages_since_application", object.messagesSinceApplication);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
