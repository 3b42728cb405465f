/*
 * Maps CardPaymentsRequest.PayDataRequest.Action to and from JSON with the keys action, count and
 * job_id. parse walks the object's tokens and passes each key to parseField; serialize writes the
 * fields back, skipping null strings.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CardPaymentsRequest$PayDataRequest$Action$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest.PayDataRequest.Action> {
  @Override
  public CardPaymentsRequest.PayDataRequest.Action parse(JsonParser jsonParser) throws IOException {
    // The instance is created before reading, so count starts at its declared 1 and keeps it when
    // the JSON has no count key.
    CardPaymentsRequest.PayDataRequest.Action instance = new CardPaymentsRequest.PayDataRequest.Action();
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
  public void parseField(CardPaymentsRequest.PayDataRequest.Action instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // The JSON key is action while the field is actionName; both sides here must change together
      // to keep the key stable.
      instance.actionName = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // A count that is present but null or non-numeric becomes 0, unlike a missing key, which
      // keeps 1.
      instance.count = jsonParser.getValueAsInt();
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardPaymentsRequest.PayDataRequest.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actionName != null) {
      jsonGenerator.writeStringField("action", object.actionName);
    }
    // count is a primitive and always written, so an untouched instance sends count 1.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
