package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ViewsResponse$Meta$$JsonObjectMapper extends JsonMapper<ViewsResponse.Meta> {

  @Override
  public ViewsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ViewsResponse.Meta instance = new ViewsResponse.Meta();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A value that is not an object gives null, so ViewsResponse.meta can be null.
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
  public void parseField(ViewsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // total is a primitive, so unlike the ViewCount counts, a JSON null cannot be stored here as
      // null.
      instance.total = jsonParser.I();
    }
  }

  @Override
  public void serialize(ViewsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // total is always written, even as 0 when the key was absent, so a missing total does not
    // survive a round trip.
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
