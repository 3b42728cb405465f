/*
 * Converts JobsForRecruiterResponse to and from JSON using a streaming Jackson parser and
 * generator. parse checks that the stream is positioned at an object, then passes each field name
 * and its value to parseField. parseField fills jobs from an array through the JobForRecruiter
 * mapper and fills meta through the Meta mapper. serialize writes the same two keys back and
 * leaves out any that are null. In both directions the nested objects are handled by the mappers
 * held in the static fields.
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

public final class JobsForRecruiterResponse$$JsonObjectMapper extends JsonMapper<JobsForRecruiterResponse> {
  /**
   * The nested mappers are looked up once, when the class initialises, and are reused for every
   * parse and serialize call.
   */
  private static final JsonMapper<JobsForRecruiterResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsForRecruiterResponse.Meta.class);
  private static final JsonMapper<JobForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.class);
  
  @Override
  public JobsForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    JobsForRecruiterResponse instance = new JobsForRecruiterResponse();
    // A fresh parser has no current token yet, so it is advanced once; when this is called for a
    // nested value, the parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          // Any value other than an object, such as a JSON null, is skipped whole and yields null
          // instead of an empty instance.
          jsonParser.skipChildren();
          return null;
        }
    // Each pass starts on a field name, and the next call moves to its value. After parseField,
    // skipChildren discards the whole value of an unknown key that is an object or array. It does
    // nothing when the parser already stands on a scalar or a closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(JobsForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // A JSON null or any other non-array value sets jobs to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForRecruiter> collection1 = new ArrayList<JobForRecruiter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobForRecruiter collection1Entry1;
          collection1Entry1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Entry1);
        }
        instance.jobs = collection1;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(JobsForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JobForRecruiter> lslocaljobs = object.jobs;
    // A null list writes no jobs key at all, and null entries are dropped from the array, so
    // neither survives a round trip.
    if (lslocaljobs != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();
      for (JobForRecruiter element : lslocaljobs) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
