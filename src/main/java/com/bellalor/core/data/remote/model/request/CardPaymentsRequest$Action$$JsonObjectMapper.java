/*
 * Reads and writes CardPaymentsRequest.Action objects as JSON with the keys action, count and
 * job_id. It uses the same flow as the other request mappers: parse checks for an object,
 * parseField sets the matching member, and serialize writes the fields back.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardPaymentsRequest$Action$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest.Action> {
  @Override
  public CardPaymentsRequest.Action parse(JsonParser jsonParser) throws IOException {
    // The new instance starts with count 1, so an object without a count key parses to count 1,
    // while {"count":null} gives 0 through getValueAsInt.
    CardPaymentsRequest.Action instance = new CardPaymentsRequest.Action();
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
      // Skips any object or array under an unknown key, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardPaymentsRequest.Action instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardPaymentsRequest.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }

    // count is a primitive int and is always written; only the two strings are left out when null.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
