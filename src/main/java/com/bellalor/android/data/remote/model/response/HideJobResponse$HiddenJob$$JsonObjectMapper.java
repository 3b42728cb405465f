/*
 * Reads and writes the hidden_job object, which is a flag plus a job id, field by field. parse
 * walks the keys, parseField converts each value, and serialize writes them back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final  class HideJobResponse$HiddenJob$$JsonObjectMapper extends JsonMapper<HideJobResponse.HiddenJob> {
  @Override
  public HideJobResponse.HiddenJob parse(JsonParser jp) throws IOException {
    HideJobResponse.HiddenJob instance = new HideJobResponse.HiddenJob();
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
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HideJobResponse.HiddenJob instance, String fieldName, JsonParser jp) throws IOException {
    if ("hidden".equals(fieldName)) {
      // This is a coercing read: true, a nonzero number or the string "true" gives true. False,
      // zero, null and other values give false.
      instance.hidden = jp.getValueAsBoolean();
    } else if ("job_id".equals(fieldName)) {
      // JSON null yields a Java null rather than the text null.
      instance.jobId = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HideJobResponse.HiddenJob object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Always written because it is a primitive, so an absent hidden key comes back out as false.
    jgen.writeBooleanField("hidden", object.hidden);
    if (object.jobId != null) {
      jgen.writeStringField("job_id", object.jobId);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
