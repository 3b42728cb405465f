package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CardPaymentsRequest$PayDataRequest$Action$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest.PayDataRequest.Action> {
  @Override
  public CardPaymentsRequest.PayDataRequest.Action parse(JsonParser jsonParser) {
    CardPaymentsRequest.PayDataRequest.Action instance = new CardPaymentsRequest.PayDataRequest.Action();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object element returns null, which the enclosing list keeps.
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
  public void parseField(CardPaymentsRequest.PayDataRequest.Action instance, String fieldName, JsonParser jsonParser) {
    // The key is "action", not "action_name", so renaming actionName does not change the wire
    // name.
    if ("action".equals(fieldName)) {
      instance.actionName = jsonParser.o0(null);
    } else if ("count".equals(fieldName)) {
      // Only a present "count" overwrites the default of 1.
      instance.count = jsonParser.a0();
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CardPaymentsRequest.PayDataRequest.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    if (object.actionName != null) {
      jsonGenerator.n0("action", object.actionName);
    }
    // Always written, so an untouched Action sends "count": 1.
    jsonGenerator.U("count", object.count);
    if (object.jobId != null) {
      jsonGenerator.n0("job_id", object.jobId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
