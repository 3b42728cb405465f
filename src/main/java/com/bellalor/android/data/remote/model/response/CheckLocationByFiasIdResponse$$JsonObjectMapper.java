package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckLocationByFiasIdResponse$$JsonObjectMapper extends JsonMapper<CheckLocationByFiasIdResponse> {
  @Override
  public CheckLocationByFiasIdResponse parse(JsonParser jsonParser) {
    CheckLocationByFiasIdResponse instance = new CheckLocationByFiasIdResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object input yields null.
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
  public void parseField(CheckLocationByFiasIdResponse instance, String fieldName, JsonParser jsonParser) {
    if ("contains".equals(fieldName)) {
      instance.contains = jsonParser.P();
    } else if ("found_fias_id".equals(fieldName)) {
      instance.foundFiasId = jsonParser.getValueAsString(null);
    } else if ("responsed_fias_id".equals(fieldName)) {
      instance.respondedFiasId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckLocationByFiasIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // contains is always written, and the two ids are omitted when null.
    jsonGenerator.writeBooleanField("contains", object.contains);
    if (object.foundFiasId != null) {
      jsonGenerator.writeStringField("found_fias_id", object.foundFiasId);
    }
    if (object.respondedFiasId != null) {
      jsonGenerator.writeStringField("responsed_fias_id", object.respondedFiasId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
