/*
 * Wraps one JobForCandidate under the key job when converting JobRequest to and from JSON. All
 * work on the nested value is delegated to the JobForCandidate mapper, which is fetched once into
 * a static field. This class only handles the outer braces and the single key.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.io.IOException;

public final class JobRequest$$JsonObjectMapper extends JsonMapper<JobRequest> {
  /**
   * Looked up once when the class loads and shared by parseField and serialize.
   */
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public JobRequest parse(JsonParser jsonParser) throws IOException {
    JobRequest instance = new JobRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any non-object input yields null rather than a JobRequest with an empty job.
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
  public void parseField(JobRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      // Any other key is ignored. The job value is handed to the delegate with the parser already
      // on its first token.
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null job yields an object with no keys, which is {} when the braces are written.
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
