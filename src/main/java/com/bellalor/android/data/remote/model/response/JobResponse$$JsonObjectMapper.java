/*
 * Converts between JSON and JobResponse, a wrapper around a single job. parse walks the top-level
 * keys, parseField hands the job value to the Job mapper, and serialize writes it back under job
 * when it is present.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final  class JobResponse$$JsonObjectMapper extends JsonMapper<JobResponse> {
  private static final JsonMapper<Job> JOB_MAPPER = LoganSquare.mapperFor(Job.class);

  @Override
  public JobResponse parse(JsonParser jp) throws IOException {
    JobResponse instance = new JobResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A body that is not an object, for example JSON null, has its contents skipped and returns
    // null rather than an empty JobResponse.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the key name to its value, because parseField expects the parser to sit on the
      // value's first token.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = JOB_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(JobResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.job != null) {
      jgen.writeFieldName("job");
      JOB_MAPPER.serialize(object.job, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
