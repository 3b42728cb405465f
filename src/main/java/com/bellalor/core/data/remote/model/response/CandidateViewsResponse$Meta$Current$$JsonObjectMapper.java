/*
 * Reads and writes the current counter object, which holds five int fields: contacts,
 * registered_views, responses, total_views and uniq_views. parse requires an object and passes
 * each field to parseField, which converts the value with getValueAsInt. serialize always writes
 * all five counters.
 */
package com.bellalor.core.data.remote.model.response;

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
      // A non-object value yields null, and Meta stores that null in its current field.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested structure under a counter key, which getValueAsInt does not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta.Current instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contacts".equals(fieldName)) {
      // Numeric strings are converted, and other tokens, JSON null included, give 0. Counters
      // whose keys are absent keep the int default of 0.
      instance.contacts = jsonParser.getValueAsInt();
    } else if ("registered_views".equals(fieldName)) {
      instance.registeredViews = jsonParser.getValueAsInt();
    } else if ("responses".equals(fieldName)) {
      instance.responses = jsonParser.getValueAsInt();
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

    // Every counter is written even when it is 0, so an input missing a key writes back that key
    // with 0.
    jsonGenerator.writeNumberField("contacts", object.contacts);
    jsonGenerator.writeNumberField("registered_views", object.registeredViews);
    jsonGenerator.writeNumberField("responses", object.responses);
    jsonGenerator.writeNumberField("total_views", object.totalViews);
    jsonGenerator.writeNumberField("uniq_views", object.uniqViews);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
