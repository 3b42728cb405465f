package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteJobsResponse$Meta$$JsonObjectMapper extends JsonMapper<FavoriteJobsResponse.Meta> {

  @Override
  public FavoriteJobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    FavoriteJobsResponse.Meta instance = new FavoriteJobsResponse.Meta();
    if ((jsonParser.q()) == null) {
      jsonParser.U();
    }
    if ((jsonParser.q()) != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while ((jsonParser.U()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "total" is matched. If the key is missing, the int keeps its default of 0.
    if ("total".equals(fieldName)) {
      instance.total = jsonParser.I();
    }
  }

  @Override
  public void serialize(FavoriteJobsResponse.Meta object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Always written, even for a Meta that never received a total, so a missing total goes out as
    // 0.
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
