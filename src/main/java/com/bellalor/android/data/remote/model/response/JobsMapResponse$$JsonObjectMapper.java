/*
 * Converts JSON to and from a JobsMapResponse with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks the object one field at a time and hands each
 * value to parseField. parseField fills the jobs list through the shared Job mapper and the meta
 * block through the Meta mapper. serialize does the reverse, writing only the fields that are
 * non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class JobsMapResponse$$JsonObjectMapper extends JsonMapper<JobsMapResponse> {
	/**
	 * Both nested mappers are looked up once, when the class loads, and every parse and serialize
	 * call reuses them.
	 */
	private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
	private static final JsonMapper<JobsMapResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.class);

  @Override
  public JobsMapResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    com.bellalor.android.data.remote.model.response.JobsMapResponse instance = new com.bellalor.android.data.remote.model.response.JobsMapResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // a value, as when this mapper handles a nested field, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including a JSON null, is skipped whole and yields null
    // rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and dispatches it. skipChildren then
    // jumps past any object or array that parseField ignored, such as an unknown key holding a
    // nested value, so the loop resumes at the next field name.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.bellalor.android.data.remote.model.response.JobsMapResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Unknown keys match neither branch and are ignored.
    if ("jobs".equals(fieldName)) {
      // A non-array value for jobs, such as null, sets the list to null instead of failing.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.bellalor.android.data.remote.model.response.Job> collection1 = new java.util.ArrayList<com.bellalor.android.data.remote.model.response.Job>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.bellalor.android.data.remote.model.response.Job item1;

          // The Job mapper returns null for a non-object element, and that null is still added, so
          // [{}, null] gives a two-element list.
          item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.jobs = collection1;
      }
      else {
        instance.jobs = null;
      }
    }
    else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(com.bellalor.android.data.remote.model.response.JobsMapResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<com.bellalor.android.data.remote.model.response.Job> lslocaljobs = object.jobs;
    // A null list leaves out the "jobs" key entirely, while a non-null but empty list writes [].
    if (lslocaljobs != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();

      for (com.bellalor.android.data.remote.model.response.Job lslocaljobsElement : lslocaljobs) {
        // Null elements are dropped, so a list [a, null] is written as a one-element array and
        // does not round-trip unchanged.
        if (lslocaljobsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lslocaljobsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
