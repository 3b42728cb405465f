/*
 * Maps the "total" counter object to and from the same three int fields as the current counters:
 * registered_views, total_views and uniq_views. parse steps through the object's fields.
 * parseField converts each known counter with getValueAsInt and skips unknown keys, so an absent
 * counter stays 0. serialize always emits all three numbers, whether or not they were present on
 * input.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateViewsResponse$Meta$Total$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse.Meta.Total> {

  @Override
  public CandidateViewsResponse.Meta.Total parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse.Meta.Total instance = new CandidateViewsResponse.Meta.Total();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the body of any unknown field holding an object or array, so the loop always
      // resumes at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta.Total instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("registered_views".equals(fieldName)) {
      // Conversion follows getValueAsInt. A float such as 3.9 is cut to 3, and null or non-numeric
      // text gives 0.
      instance.registeredViews = jsonParser.getValueAsInt();
    } else if ("total_views".equals(fieldName)) {
      instance.totalViews = jsonParser.getValueAsInt();
    } else if ("uniq_views".equals(fieldName)) {
      instance.uniqViews = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidateViewsResponse.Meta.Total object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because every counter is written unconditionally, the output always has all three keys, even
    // for an instance built with no input.
    jsonGenerator.writeNumberField("registered_views", object.registeredViews);
    jsonGenerator.writeNumberField("total_views", object.totalViews);
    jsonGenerator.writeNumberField("uniq_views", object.uniqViews);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
