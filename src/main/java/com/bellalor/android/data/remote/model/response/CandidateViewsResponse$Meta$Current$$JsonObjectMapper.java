/*
 * Maps the "current" counter object to and from three int fields: registered_views, total_views
 * and uniq_views. parse walks the object's fields. parseField reads each known counter as an int
 * and ignores other names, so a missing key leaves its field at 0. serialize always writes all
 * three counters, so a key that was absent on input is written back as 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateViewsResponse$Meta$Current$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse.Meta.Current> {

  @Override
  public CandidateViewsResponse.Meta.Current parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse.Meta.Current instance = new CandidateViewsResponse.Meta.Current();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta.Current instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("registered_views".equals(fieldName)) {
      // getValueAsInt turns numeric text into a number and gives 0 for null or for values that
      // cannot be converted. For example, "registered_views": "12" yields 12, and
      // "registered_views": null yields 0.
      instance.registeredViews = jsonParser.getValueAsInt();
    } else if ("total_views".equals(fieldName)) {
      instance.totalViews = jsonParser.getValueAsInt();
    } else if ("uniq_views".equals(fieldName)) {
      instance.uniqViews = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidateViewsResponse.Meta.Current object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The fields are primitives and are never checked for null. All three keys are written every
    // time, in this fixed order.
    jsonGenerator.writeNumberField("registered_views", object.registeredViews);
    jsonGenerator.writeNumberField("total_views", object.totalViews);
    jsonGenerator.writeNumberField("uniq_views", object.uniqViews);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
