/*
 * Converts between JSON and HideJobResponse. parse loops over the top-level keys, parseField hands
 * the hidden_job value to the HiddenJob mapper, and serialize writes that nested object back only
 * when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final  class HideJobResponse$$JsonObjectMapper extends JsonMapper<HideJobResponse> {
  private static final JsonMapper<HideJobResponse.HiddenJob> HIDDEN_JOB_MAPPER = LoganSquare.mapperFor(HideJobResponse.HiddenJob.class);

  @Override
  public HideJobResponse parse(JsonParser jp) throws IOException {
    HideJobResponse instance = new HideJobResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Under an unknown key, this skips to the end of a nested object or array so the loop
      // resumes at the next key. It does nothing for scalars or for the hidden_job value, whose
      // mapper stops on that object's closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HideJobResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("hidden_job".equals(fieldName)) {
      instance.hiddenJob = HIDDEN_JOB_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(HideJobResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object add these fields into it.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.hiddenJob != null) {
      jgen.writeFieldName("hidden_job");
      HIDDEN_JOB_MAPPER.serialize(object.hiddenJob, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
