/*
 * Converts between JSON and HideRecruiterJobsResponse. parse walks the top-level keys, and
 * parseField passes the hidden_recruiter value to the HiddenRecruiter mapper, which in turn reads
 * its recruiter. serialize writes the same nesting back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class HideRecruiterJobsResponse$$JsonObjectMapper extends JsonMapper<HideRecruiterJobsResponse> {
  /**
   * Looked up once at class load and shared by all calls.
   */
  private static final JsonMapper<HiddenRecruiter> HIDDEN_RECRUITER_MAPPER = LoganSquare.mapperFor(HiddenRecruiter.class);

  @Override
  public HideRecruiterJobsResponse parse(JsonParser jp) throws IOException {
    HideRecruiterJobsResponse instance = new HideRecruiterJobsResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object at the top, such as JSON null, returns null, so a null body
    // produces no empty instance.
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
  public void parseField(HideRecruiterJobsResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("hidden_recruiter".equals(fieldName)) {
      instance.hiddenRecruiter = HIDDEN_RECRUITER_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(HideRecruiterJobsResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // A null hiddenRecruiter leaves the key out instead of writing JSON null.
    if (object.hiddenRecruiter != null) {
      jgen.writeFieldName("hidden_recruiter");
      HIDDEN_RECRUITER_MAPPER.serialize(object.hiddenRecruiter, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
