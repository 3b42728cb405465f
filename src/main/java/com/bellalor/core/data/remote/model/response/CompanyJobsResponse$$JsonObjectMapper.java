/*
 * Maps a response holding a jobs array of JobForCandidate objects and a meta object, each handled
 * by the mapper for its type looked up from LoganSquare. parseField builds the list element by
 * element from the shared parser. serialize writes the array and the nested meta object, leaving
 * out whichever is null.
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

public final class CompanyJobsResponse$$JsonObjectMapper extends JsonMapper<CompanyJobsResponse> {
  private static final JsonMapper<CompanyJobsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyJobsResponse.Meta.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public CompanyJobsResponse parse(JsonParser jsonParser) throws IOException {
    CompanyJobsResponse instance = new CompanyJobsResponse();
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
  public void parseField(CompanyJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // A jobs value that is not an array, such as JSON null, sets jobs to null rather than to an
      // empty list; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> jobList = new ArrayList<JobForCandidate>();
        // Each nextToken lands on the next element's first token, and the job mapper reads a whole
        // object through its END_OBJECT, so the loop stops at the array's END_ARRAY. A null
        // element adds a null entry, because that mapper returns null for non-objects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          jobList.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.jobs = jobList;
      } else {
        instance.jobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanyJobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JobForCandidate> jobs = object.jobs;
    if (jobs != null) {
      jsonGenerator.writeFieldName("jobs");
      jsonGenerator.writeStartArray();
      for (JobForCandidate job : jobs) {
        // Null entries, such as those from null array elements, are dropped, so writing out a
        // parsed list can shorten it.
        if (job != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(job, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
