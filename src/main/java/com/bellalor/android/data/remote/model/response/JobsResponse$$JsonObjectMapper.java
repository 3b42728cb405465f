/*
 * Converts between a JSON object and JobsResponse. parse reads the object's members one at a time
 * and passes each value to parseField, which hands each "jobs" element to the Job mapper and the
 * "meta" object to the Meta mapper. serialize calls the same two mappers in the same order. Each
 * member is written only when its field is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobsResponse$$JsonObjectMapper extends JsonMapper<JobsResponse> {
  /**
   * Both nested mappers are looked up once through LoganSquare.mapperFor when this class is
   * initialised, and parse and serialize share them.
   */
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<JobsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsResponse.Meta.class);

  @Override
  public JobsResponse parse(JsonParser jsonParser) throws IOException {
    JobsResponse instance = new JobsResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // nested value is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, such as a JSON null body, is skipped and gives null rather
    // than an empty JobsResponse.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array value that parseField did not read, such as an
      // unknown member. After a value parseField did read, the parser sits on its end token, where
      // this has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // A JSON null or any value that is not an array sets jobs to null, not to an empty list. A
      // null element inside the array comes back from the Job mapper as null and is kept in the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection1 = new ArrayList<Job>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.jobs = collection1;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Job> lclist = object.jobs;
    if (lclist != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();
      for (Job lcitem : lclist) {
        // Null list entries are dropped, so a list of three jobs with one null is written as a
        // two-element array.
        if (lcitem != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
