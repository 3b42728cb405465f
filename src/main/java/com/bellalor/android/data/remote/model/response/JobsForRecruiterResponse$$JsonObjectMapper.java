/*
 * Converts JobsForRecruiterResponse to and from JSON with Jackson's streaming API: a "jobs" array
 * of JobForRecruiter objects and a "meta" counter object. parse visits each key once and lets
 * parseField assign it. Elements and meta are handed to mappers resolved from LoganSquare, and
 * serialize writes back only the keys whose values are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JobsForRecruiterResponse$$JsonObjectMapper extends JsonMapper<JobsForRecruiterResponse> {
  private static final JsonMapper<JobsForRecruiterResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsForRecruiterResponse.Meta.class);
  private static final JsonMapper<JobForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.class);

  @Override
  public JobsForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    JobsForRecruiterResponse instance = new JobsForRecruiterResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on this object's END_OBJECT and leaves the parser there, which is where an
    // outer mapper expects it after a nested parse returns.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField starts on the value's first token:
      // START_ARRAY for jobs or START_OBJECT for meta.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForRecruiter> collection1 = new ArrayList<JobForRecruiter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobForRecruiter item1;
          item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.jobs = collection1;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      // The Meta mapper returns null for a JSON null or any other non-object value, so meta
      // becomes null in those cases.
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobsForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<JobForRecruiter> lslocaljobs = object.jobs;
    // A null jobs list writes no key at all, whereas an empty list writes "jobs": [].
    if (lslocaljobs != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();
      for (JobForRecruiter element1 : lslocaljobs) {
        if (element1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      // Passing true makes the nested mapper open and close meta's own braces.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
