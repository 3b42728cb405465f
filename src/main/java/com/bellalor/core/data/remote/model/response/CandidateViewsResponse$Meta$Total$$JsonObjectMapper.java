/*
 * Reads and writes the total counter object, which holds three int fields: registered_views,
 * total_views and uniq_views. It follows the same parse and serialize steps as the current counter
 * mapper, minus the responses and contacts counters.
 */
package com.bellalor.core.data.remote.model.response;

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
      // Non-object input yields null, leaving Meta's total field null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content left unread under a counter key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta.Total instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("registered_views".equals(fieldName)) {
      // Values that cannot be converted become 0, and counters whose keys are absent also stay 0.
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

    // All three counters are written unconditionally, 0 included.
    jsonGenerator.writeNumberField("registered_views", object.registeredViews);
    jsonGenerator.writeNumberField("total_views", object.totalViews);
    jsonGenerator.writeNumberField("uniq_views", object.uniqViews);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
