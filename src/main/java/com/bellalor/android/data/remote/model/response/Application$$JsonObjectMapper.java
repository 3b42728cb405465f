/*
 * Converts Application to and from JSON with Jackson streaming. parse requires an object and
 * passes each key's value to parseField, which sets the two strings, the five boolean flags and
 * the nested candidate and job. The nested objects go through mappers cached in static fields.
 * serialize always writes the flags, and writes the strings and nested objects only when they are
 * not null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Application$$JsonObjectMapper extends JsonMapper<Application> {
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);

  @Override
  public Application parse(JsonParser jsonParser) throws IOException {
    Application instance = new Application();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the input is not an object, the value is skipped and null is returned instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not read, such as one under an
      // unknown key, so iteration continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and their fields keep the Java default of null or false.
    if ("application_id".equals(fieldName)) {
      instance.applicationId = jsonParser.getValueAsString(null);
    } else if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("candidate_archive".equals(fieldName)) {
      // getValueAsBoolean yields false for JSON null and for values it cannot read as a boolean,
      // so a null flag and a false flag decode the same.
      instance.candidateArchive = jsonParser.getValueAsBoolean();
    } else if ("candidate_new".equals(fieldName)) {
      instance.candidateNew = jsonParser.getValueAsBoolean();
    } else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.getValueAsBoolean();
    } else if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter_archive".equals(fieldName)) {
      instance.recruiterArchive = jsonParser.getValueAsBoolean();
    } else if ("recruiter_new".equals(fieldName)) {
      instance.recruiterNew = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.applicationId != null) {
      jsonGenerator.writeStringField("application_id", object.applicationId);
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // Booleans are written on every call, so an instance whose flags were never set serializes
    // them as false.
    jsonGenerator.writeBooleanField("candidate_archive", object.candidateArchive);
    jsonGenerator.writeBooleanField("candidate_new", object.candidateNew);
    jsonGenerator.writeBooleanField("filtered", object.filtered);
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("recruiter_archive", object.recruiterArchive);
    jsonGenerator.writeBooleanField("recruiter_new", object.recruiterNew);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
