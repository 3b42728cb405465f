/*
 * Reads and writes the balance_changed frame as JSON with Jackson's streaming parser and
 * generator, for LoganSquare. parse walks the top-level object one field at a time and hands each
 * value to parseField. parseField acts only on "payload" and passes it to parsePayload, which
 * fills the two long balances. serialize writes the payload back with both numbers, or leaves it
 * out when it is null.
 */
package org.valvitix.channels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BalanceChangedEnvelope$$JsonObjectMapper extends JsonMapper<BalanceChangedEnvelope> {
  @Override
  public BalanceChangedEnvelope parse(JsonParser jsonParser) throws IOException {
    BalanceChangedEnvelope instance = new BalanceChangedEnvelope();
    // At the start of a stream the parser has no current token yet, so one is read first. A caller
    // that already moved the parser onto the object keeps that position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as a number, an array or null, is skipped
    // whole and gives null rather than an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignores an object or array value, this jumps past its closing token, so
      // the next nextToken lands on the following field name. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BalanceChangedEnvelope instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("payload".equals(fieldName)) {
      instance.payload = parsePayload(jsonParser);
    }
  }

  private static BalanceChangedEnvelope.Payload parsePayload(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    BalanceChangedEnvelope.Payload payload = new BalanceChangedEnvelope.Payload();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("company_balance".equals(fieldName)) {
        // getValueAsLong converts numeric strings, so "150" gives 150. Values it cannot convert,
        // such as null or "abc", give 0, and a missing field also leaves the balance at 0.
        payload.companyBalance = jsonParser.getValueAsLong();
      } else if ("bonus_balance".equals(fieldName)) {
        payload.bonusBalance = jsonParser.getValueAsLong();
      }
      jsonParser.skipChildren();
    }
    return payload;
  }

  @Override
  public void serialize(BalanceChangedEnvelope object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.payload != null) {
      jsonGenerator.writeFieldName("payload");
      jsonGenerator.writeStartObject();
      // Both balances are always written, even when they are 0, so a parsed-then-serialized
      // payload never loses a key.
      jsonGenerator.writeNumberField("company_balance", object.payload.companyBalance);
      jsonGenerator.writeNumberField("bonus_balance", object.payload.bonusBalance);
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
