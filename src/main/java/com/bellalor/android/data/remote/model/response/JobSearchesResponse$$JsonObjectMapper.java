/*
 * Converts between JSON and JobSearchesResponse using a streaming Jackson parser and generator.
 * The "job_searches" array and the "meta" object are delegated to the JobSearch and Meta mappers,
 * which LoganSquare provides. parse walks the object key by key and passes each value to
 * parseField. serialize writes the same two keys back and leaves out either one that is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class JobSearchesResponse$$JsonObjectMapper extends JsonMapper<JobSearchesResponse> {
  /**
   * Looked up once when the class loads and shared by every call.
   */
  private static final JsonMapper<JobSearchesResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearchesResponse.Meta.class);
  private static final JsonMapper<JobSearch> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearch.class);

  @Override
  public JobSearchesResponse parse(JsonParser jsonParser) {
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
  public void parseField(JobSearchesResponse instance, String fieldName, JsonParser jsonParser) {
    if ("job_searches".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets the list to null. Whatever the
      // JobSearch mapper returns for an element, null included, is added in order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<JobSearch> collection20 = new ArrayList<JobSearch>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobSearch item20 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.parse(jsonParser);

          collection20.add(item20);
        }
        instance.jobSearches = collection20;
      } else {
        instance.jobSearches = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobSearchesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    // Passing false writes only the fields, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<JobSearch> lslist = object.jobSearches;
    if (lslist != null) {
      jsonGenerator.writeFieldName("job_searches");
      jsonGenerator.writeStartArray();
      for (JobSearch object20 : lslist) {
        // Null entries are dropped, so a three-item list with one null becomes a two-element
        // array.
        if (object20 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH__JSONOBJECTMAPPER.serialize(object20, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCHESRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
