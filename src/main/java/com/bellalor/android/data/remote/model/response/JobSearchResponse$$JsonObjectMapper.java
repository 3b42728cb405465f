/*
 * Converts between JSON and JobSearchResponse. parse walks the top-level keys, parseField sends
 * job_search to the JobSearch mapper, and serialize writes that search back only when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class JobSearchResponse$$JsonObjectMapper extends JsonMapper<JobSearchResponse> {
  private static final JsonMapper<JobSearch> JOB_SEARCH_MAPPER = LoganSquare.mapperFor(JobSearch.class);

  @Override
  public JobSearchResponse parse(JsonParser jp) {
    JobSearchResponse instance = new JobSearchResponse();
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
      // Consumes the rest of an unrecognised object or array value, so the next nextToken lands on
      // a key or the closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobSearchResponse instance, String fieldName, JsonParser jp) {
    if ("job_search".equals(fieldName)) {
      instance.jobSearch = JOB_SEARCH_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(JobSearchResponse object, JsonGenerator jgen, boolean writeStartAndEnd) {
    // With false, only the fields are written, for a caller that manages the surrounding braces
    // itself.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.jobSearch != null) {
      jgen.writeFieldName("job_search");
      JOB_SEARCH_MAPPER.serialize(object.jobSearch, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
