package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the application body. The key strings here must stay in step with the field names in
 * ApplicationRequest.Application.
 */
public final class ApplicationRequest$Application$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application> {
  private static final JsonMapper<ApplicationRequest.Application.Requirements> REQUIREMENTS_MAPPER = LoganSquare.mapperFor(ApplicationRequest.Application.Requirements.class);
  @Override
  public ApplicationRequest.Application parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application instance = new ApplicationRequest.Application();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object value yields null, so a bad nested "application" leaves the wrapper's field
    // null.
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
  public void parseField(ApplicationRequest.Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // A JSON null keeps longitude null instead of 0.0. The "lat" branch follows the same rule.
      instance.longitude = jsonParser.j() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.U()) : null;
    } else if ("cover_letter".equals(fieldName)) {
      instance.coverLetter = jsonParser.o0(null);
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.o0(null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.j() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.U()) : null;
    } else if ("requirements".equals(fieldName)) {
      // A non-object "requirements" value leaves the field null.
      instance.requirements = REQUIREMENTS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationRequest.Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Null fields are left out rather than written as JSON null. Keys are always written in this
    // order: long, cover_letter, job_id, lat, requirements.
    if (object.longitude != null) {
      jsonGenerator.P("long", object.longitude);
    }
    if (object.coverLetter != null) {
      jsonGenerator.n0("cover_letter", object.coverLetter);
    }
    if (object.jobId != null) {
      jsonGenerator.n0("job_id", object.jobId);
    }
    if (object.latitude != null) {
      jsonGenerator.P("lat", object.latitude);
    }
    if (object.requirements != null) {
      jsonGenerator.p("requirements");
      REQUIREMENTS_MAPPER.serialize(object.requirements, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
