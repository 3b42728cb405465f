package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ViewCount$$JsonObjectMapper extends JsonMapper<ViewCount> {

  @Override
  public ViewCount parse(JsonParser jsonParser) throws IOException {
    ViewCount instance = new ViewCount();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A value that is not an object gives null, not a ViewCount with null counts.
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
  public void parseField(ViewCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("today_views_count".equals(fieldName)) {
      // A JSON null token leaves the count null instead of being read through I().
      instance.todayViewsCount = jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null;
    }
    else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null;
    }
  }

  @Override
  public void serialize(ViewCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null counts are left out, so a key missing on input stays missing on output.
    if (object.todayViewsCount != null) {
      jsonGenerator.R("today_views_count", object.todayViewsCount);
    }
    if (object.viewsCount != null) {
      jsonGenerator.R("views_count", object.viewsCount);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
