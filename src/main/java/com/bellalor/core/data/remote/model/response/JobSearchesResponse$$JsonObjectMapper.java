/*
 * Maps a list of job searches plus metadata. "job_searches" is read element by element through the
 * JobSearch mapper and "meta" through the Meta mapper, both fetched once from LoganSquare. parse
 * loops over the keys until the closing brace, sends each one to parseField and skips the subtrees
 * under unknown keys. serialize writes the array first and then meta, and skips either one when it
 * is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobSearchesResponse$$JsonObjectMapper extends JsonMapper<JobSearchesResponse> {
  private static final JsonMapper<JobSearch> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearch.class);
  private static final JsonMapper<JobSearchesResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearchesResponse.Meta.class);

  @Override
  public JobSearchesResponse parse(JsonParser jsonParser) throws IOException {
    JobSearchesResponse instance = new JobSearchesResponse();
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

        jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobSearchesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job_searches".equals(fieldName)) {
      // A JSON null here sets jobSearches to null, not to an empty list, while an empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobSearch> list = new ArrayList<JobSearch>();
        // Each turn moves to the next element's first token, and the JobSearch mapper consumes it
        // up to its END_OBJECT. The next call then lands on the following element or on END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobSearch search = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(search);
        }

        instance.jobSearches = list;
      } else {
        instance.jobSearches = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobSearchesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<JobSearch> searches = object.jobSearches;
    if (searches != null) {
      jsonGenerator.writeFieldName("job_searches");
      jsonGenerator.writeStartArray();
      for (JobSearch search : searches) {
        // Null elements, which parsing stores for non-object entries, are left out, so the written
        // array can be shorter than the list.
        if (search != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.serialize(search, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
