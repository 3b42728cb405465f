package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps the meta block. Only total is read, and a missing total stays 0.
 */
public final class FavoriteCompaniesResponse$Meta$$JsonObjectMapper extends JsonMapper<FavoriteCompaniesResponse.Meta> {
  @Override
  public FavoriteCompaniesResponse.Meta parse(JsonParser jsonParser) {
    FavoriteCompaniesResponse.Meta instance = new FavoriteCompaniesResponse.Meta();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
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
  public void parseField(FavoriteCompaniesResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.a0();
    }
  }

  @Override
  public void serialize(FavoriteCompaniesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // total is a primitive, so it is always written, even when 0.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
