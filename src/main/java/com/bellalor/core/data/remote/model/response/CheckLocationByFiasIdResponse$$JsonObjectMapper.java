package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes CheckLocationByFiasIdResponse. Keys other than the three below are ignored.
 */
public final class CheckLocationByFiasIdResponse$$JsonObjectMapper extends JsonMapper<CheckLocationByFiasIdResponse> {
  @Override
  public CheckLocationByFiasIdResponse parse(JsonParser jsonParser) throws IOException {
    CheckLocationByFiasIdResponse instance = new CheckLocationByFiasIdResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value returns null, so callers cannot tell it apart from a missing body.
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
  public void parseField(CheckLocationByFiasIdResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing contains key leaves the primitive at false, the same as an explicit false.
    if ("contains".equals(fieldName)) {
      instance.contains = jsonParser.z();
    }
    else if ("found_fias_id".equals(fieldName)) {
      instance.foundFiasId = jsonParser.R(null);
    }
    else if ("responsed_fias_id".equals(fieldName)) {
      instance.responsedFiasId = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CheckLocationByFiasIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Contains is always written. The id strings are written only when non-null, so a null id
    // becomes a missing key.
    jsonGenerator.s("contains", object.contains);
    if (object.foundFiasId != null) {
      jsonGenerator.f0("found_fias_id", object.foundFiasId);
    }
    if (object.responsedFiasId != null) {
      jsonGenerator.f0("responsed_fias_id", object.responsedFiasId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
