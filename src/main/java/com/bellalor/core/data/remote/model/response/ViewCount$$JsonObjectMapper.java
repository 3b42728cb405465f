/*
 * Converts ViewCount to and from a JSON object with the keys today_views_count and views_count.
 * parse walks the object key by key through parseField. serialize writes each count only when it
 * is non-null, so an absent count and a JSON null both come back out as a missing key.
 */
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
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and yields null instead of a ViewCount.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
      // A JSON null keeps the field null. Any other value goes through getValueAsInt, so "12"
      // becomes 12 and a value that cannot be converted becomes 0.
      instance.todayViewsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(ViewCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.todayViewsCount != null) {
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
