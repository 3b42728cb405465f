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
  /**
   * Both nested mappers are looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<CompanyJobsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyJobsResponse.Meta.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public CompanyJobsResponse parse(JsonParser jsonParser) throws IOException {
    CompanyJobsResponse instance = new CompanyJobsResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jobs".equals(fieldName)) {
      // Any non-array value, including JSON null, sets jobs to null. An empty array gives an empty
      // list.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> jobList = new ArrayList<JobForCandidate>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list can
          // hold null entries.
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
      jsonGenerator.b0();
    }
    // jobs and meta are written only when non-null; an empty list is still written as [].
    List<JobForCandidate> jobs = object.jobs;
    if (jobs != null) {
      jsonGenerator.w("jobs");
      jsonGenerator.Z();
      for (JobForCandidate job : jobs) {
        // Null entries are skipped, so a list parsed with nulls comes back shorter when written
        // again.
        if (job != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(job, jsonGenerator, true);
        }
      }
      jsonGenerator.t();
    }
    if (object.meta != null) {
      jsonGenerator.w("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYJOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
