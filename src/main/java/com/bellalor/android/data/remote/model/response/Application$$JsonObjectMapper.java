package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Application to and from JSON. Unknown keys are ignored, and booleans absent from the input
 * stay false.
 */
public final class Application$$JsonObjectMapper extends JsonMapper<Application> {
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);

  @Override
  public Application parse(JsonParser jsonParser) throws IOException {
    Application instance = new Application();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A value that is not an object, a JSON null included, yields null instead of an empty
    // Application.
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
  public void parseField(Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.o0(null);
    } else if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("candidate_archive".equals(fieldName)) {
      instance.candidateArchive = jsonParser.P();
    } else if ("candidate_new".equals(fieldName)) {
      instance.candidateNew = jsonParser.P();
    } else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.P();
    } else if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter_archive".equals(fieldName)) {
      instance.recruiterArchive = jsonParser.P();
    } else if ("recruiter_new".equals(fieldName)) {
      instance.recruiterNew = jsonParser.P();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Null strings and objects are left out, while the five booleans are always written.
    if (object.applicationId != null) {
      jsonGenerator.n0("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.p("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    jsonGenerator.e("candidate_archive", object.candidateArchive);
    jsonGenerator.e("candidate_new", object.candidateNew);
    jsonGenerator.e("filtered", object.filtered);
    if (object.job != null) {
      jsonGenerator.p("job");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    jsonGenerator.e("recruiter_archive", object.recruiterArchive);
    jsonGenerator.e("recruiter_new", object.recruiterNew);
    if (object.status != null) {
      jsonGenerator.n0("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
