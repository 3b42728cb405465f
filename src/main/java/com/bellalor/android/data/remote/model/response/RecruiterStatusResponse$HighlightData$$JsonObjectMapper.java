/*
 * Reads and writes the highlight settings object, which holds a single integer,
 * job_highlight_period. The outer status mapper calls parse with the parser already on the value
 * and calls serialize with braces enabled.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$HighlightData$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.HighlightData> {
  @Override
  public RecruiterStatusResponse.HighlightData parse(JsonParser jp) throws IOException {
    RecruiterStatusResponse.HighlightData instance = new RecruiterStatusResponse.HighlightData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, including JSON null, returns null, so the outer response's
    // highlightData field stays null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.HighlightData instance, String fieldName, JsonParser jp) throws IOException {
    // Any other key is ignored, and a missing key leaves jobHighlightPeriod at 0.
    if ("job_highlight_period".equals(fieldName)) {
      instance.jobHighlightPeriod = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.HighlightData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // This field is always written, so a parsed object that lacked the key serializes with
    // job_highlight_period 0.
    jsonGenerator.writeNumberField("job_highlight_period", object.jobHighlightPeriod);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
