/*
 * Converts a JobResponse to and from JSON whose only recognised key is "job", and hands the nested
 * object to the JobForCandidate mapper. parse walks the object's keys and calls parseField for
 * each one. serialize writes "job" only when it is set, so a null job produces an empty object.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobResponse$$JsonObjectMapper extends JsonMapper<JobResponse> {
  /**
   * Looked up once when the class loads, then reused by both parse and serialize for the nested
   * job.
   */
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public JobResponse parse(JsonParser jsonParser) throws IOException {
    JobResponse instance = new JobResponse();
    // A fresh parser has no current token yet, so advancing here lets parse accept either a fresh
    // parser or one already on the object's opening brace.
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

        // After the nested mapper returns, the parser sits on that object's END_OBJECT and this
        // does nothing; it only matters for unknown keys holding an object or array, whose whole
        // subtree it skips.
        jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
