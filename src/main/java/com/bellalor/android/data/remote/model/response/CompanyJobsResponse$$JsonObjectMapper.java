/*
 * Converts CompanyJobsResponse to and from JSON with Jackson's streaming parser and generator, as
 * a LoganSquare JsonMapper. parse walks the top-level object and hands each field's value to
 * parseField. parseField builds the jobs list by passing each array element to the Job mapper, and
 * hands the meta object to the Meta mapper. serialize writes the same two keys and leaves out any
 * that are null. Both nested mappers are looked up once and kept in static fields.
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

public final class CompanyJobsResponse$$JsonObjectMapper extends JsonMapper<CompanyJobsResponse> {
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<CompanyJobsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyJobsResponse.Meta.class);

  @Override
  public CompanyJobsResponse parse(JsonParser jsonParser) throws IOException {
    CompanyJobsResponse instance = new CompanyJobsResponse();
    // A null current token means the parser has not been advanced yet, so it is moved onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or JSON null, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the field name onto its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unhandled object or array value this skips to its end, so the loop resumes at the
      // next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // A jobs value that is not an array, for example JSON null, leaves jobs null instead of an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection0 = new ArrayList<Job>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          
          // Each element is added exactly as the Job mapper returns it, so a null result stays in
          // the list.
          Job object = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(object);
        }
        instance.jobs = collection0;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanyJobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    // Passing false lets a caller write these fields inside an object it opened itself.
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    List<Job> lslist = object.jobs;
    if (lslist != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();

      for (Job lslistElement : lslist) {
        // Null elements are dropped on output, so a list [a, null, b] is written as a two-element
        // array.
        if (lslistElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
