/*
 * Reads and writes a ContactStat as a flat JSON object of five integer counts, using the Jackson
 * streaming parser and generator that LoganSquare passes in. parse walks the object's fields and
 * hands each one to parseField, which matches the snake_case key, while serialize writes the same
 * five keys back.
 */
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
    // A parser passed in fresh has no current token yet, so it is moved onto the first one before
    // the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a bare number, yields null rather than
    // an empty ContactStat.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren acts only when the value is an object or array, so an unknown nested value is
      // skipped whole and the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContactStat instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys change nothing, so an unmatched count keeps its default of 0; getValueAsInt
    // also gives 0 for a null or non-numeric value.
    if ("applications_count".equals(fieldName)) {
      instance.applicationsCount = jsonParser.getValueAsInt();
    } else if ("calls_count".equals(fieldName)) {
      instance.callsCount = jsonParser.getValueAsInt();
    } else if ("job_offers_count".equals(fieldName)) {
      instance.jobOffersCount = jsonParser.getValueAsInt();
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
    // All five counts are always written, so a missing count comes back as an explicit 0 after a
    // round trip.
    jsonGenerator.writeNumberField("applications_count", object.applicationsCount);
    jsonGenerator.writeNumberField("calls_count", object.callsCount);
    jsonGenerator.writeNumberField("job_offers_count", object.jobOffersCount);
    jsonGenerator.writeNumberField("messages_count", object.messagesCount);
    jsonGenerator.writeNumberField("messages_since_application", object.messagesSinceApplication);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
