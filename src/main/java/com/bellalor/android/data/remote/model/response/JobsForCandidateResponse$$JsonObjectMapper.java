/*
 * Converts JobsForCandidateResponse to and from JSON with Jackson's streaming parser and
 * generator. parse walks the object's keys and passes each value to parseField, which fills the
 * instance. Job elements and the meta object go to mappers resolved once through LoganSquare.
 * serialize writes the same keys back and omits any that are null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JobsForCandidateResponse$$JsonObjectMapper extends JsonMapper<JobsForCandidateResponse> {
  /**
   * Resolved once when the class loads and shared by all calls.
   */
  private static final JsonMapper<JobsForCandidateResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsForCandidateResponse.Meta.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public JobsForCandidateResponse parse(JsonParser jsonParser) throws IOException {
    JobsForCandidateResponse instance = new JobsForCandidateResponse();
    // A fresh parser has no current token yet, so it is advanced; a parser already positioned by
    // an outer mapper is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array yields null; skipChildren steps over a whole array or object so the
    // caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when it is an object or array; after a handled array the
      // parser already sits on END_ARRAY, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsForCandidateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // A non-array value such as null sets jobs to null, while [] gives an empty list; each
      // element is added exactly as its mapper returns it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> collection1 = new ArrayList<JobForCandidate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobForCandidate item1;
          item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.jobs = collection1;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobsForCandidateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened the object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<JobForCandidate> lslocaljobs = object.jobs;
    if (lslocaljobs != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();
      for (JobForCandidate element1 : lslocaljobs) {
        // Null entries are dropped, so [a, null, b] is written as a two-element array.
        if (element1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
