package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBalance$Balance$$JsonObjectMapper extends JsonMapper<RecruiterBalance.Balance> {

  @Override
  public RecruiterBalance.Balance parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance.Balance instance = new RecruiterBalance.Balance();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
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
  public void parseField(RecruiterBalance.Balance instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys absent from the JSON leave bought and free at 0 and code at null.
    if ("bought".equals(fieldName)) {
      instance.bought = jsonParser.I();
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.R(null);
    } else if ("free".equals(fieldName)) {
      instance.free = jsonParser.I();
    }
  }

  @Override
  public void serialize(RecruiterBalance.Balance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // bought and free are always written, zero included; code only when non-null.
    jsonGenerator.R("bought", object.bought);
    String localcode = object.code;
    if (localcode != null) {
      jsonGenerator.f0("code", localcode);
    }
    jsonGenerator.R("free", object.free);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
