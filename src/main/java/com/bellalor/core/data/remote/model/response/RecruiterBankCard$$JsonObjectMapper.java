package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBankCard$$JsonObjectMapper extends JsonMapper<RecruiterBankCard> {

  @Override
  public RecruiterBankCard parse(JsonParser jsonParser) throws IOException {
    RecruiterBankCard instance = new RecruiterBankCard();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value yields null instead of a card.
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

  @Override
  public void parseField(RecruiterBankCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored; keys that are absent leave the field null.
    if ("bind_id".equals(fieldName)) {
      instance.bindId = jsonParser.R(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(RecruiterBankCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    String localbindId = object.bindId;
    // Null fields are omitted rather than written as JSON null.
    if (localbindId != null) {
      jsonGenerator.f0("bind_id", localbindId);
    }
    String localdescription = object.description;
    if (localdescription != null) {
      jsonGenerator.f0("description", localdescription);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
