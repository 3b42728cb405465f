/*
 * Unwraps and wraps a single JobSearch under the key "job_search", passing the nested object to
 * the JobSearch mapper looked up once from LoganSquare. parse returns null when the input is not
 * an object. Otherwise it returns an instance whose jobSearch stays null if the key is absent or
 * its value is not an object. serialize writes an empty object when jobSearch is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobSearchResponse$$JsonObjectMapper extends JsonMapper<JobSearchResponse> {
  private static final JsonMapper<JobSearch> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearch.class);

  @Override
  public JobSearchResponse parse(JsonParser jsonParser) throws IOException {
    JobSearchResponse instance = new JobSearchResponse();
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

        // This is needed for unknown keys: if such a key holds an object or array, it jumps past
        // the closing token so the next loop turn reads a field name.
        jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobSearchResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job_search".equals(fieldName)) {
      instance.jobSearch = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobSearchResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.jobSearch != null) {
      jsonGenerator.writeFieldName("job_search");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.serialize(object.jobSearch, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
