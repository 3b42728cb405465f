package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class JobsResponse$$JsonObjectMapper extends JsonMapper<JobsResponse> {
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<JobsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsResponse.Meta.class);

  @Override
  public JobsResponse parse(JsonParser jsonParser) {
    JobsResponse instance = new JobsResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(JobsResponse instance, String fieldName, JsonParser jsonParser) {
    if ("jobs".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection1 = new ArrayList<Job>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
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
  public void serialize(JobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    java.util.List<Job> lclist = object.jobs;
    if (lclist != null) {
      jsonGenerator.p("jobs");
      jsonGenerator.a0();
      for (Job lcitem : lclist) {
        if (lcitem != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.meta != null) {
      jsonGenerator.p("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
