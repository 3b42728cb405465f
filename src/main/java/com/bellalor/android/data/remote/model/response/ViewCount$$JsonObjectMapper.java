/*
 * Converts a view-count object to and from JSON, keeping the total and today's counts as nullable
 * Integers. parse walks one object's keys, and parseField maps JSON null to Java null instead of
 * 0. serialize leaves out null counts, so a missing or null count comes back as absent after a
 * round trip.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ViewCount$$JsonObjectMapper extends JsonMapper<ViewCount> {

  @Override
  public ViewCount parse(JsonParser jsonParser) throws IOException {
    ViewCount instance = new ViewCount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null for the whole ViewCount.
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
  public void parseField(ViewCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("today_views_count".equals(fieldName)) {
      // VALUE_NULL is checked first because getValueAsInt would turn null into 0. A numeric string
      // such as "5" still converts to 5, and non-numeric text gives 0.
      instance.todayViewsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    }
  }

  @Override
  public void serialize(ViewCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.todayViewsCount != null) {
      // The Integer is unboxed here; the null check above keeps that from throwing.
      jsonGenerator.writeNumberField("today_views_count", object.todayViewsCount);
    }
    if (object.viewsCount != null) {
      jsonGenerator.writeNumberField("views_count", object.viewsCount);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
