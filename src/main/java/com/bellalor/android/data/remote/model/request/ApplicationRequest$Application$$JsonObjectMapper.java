/*
 * Reads and writes an Application as a JSON object with keys long, cover_letter, job_id, lat and
 * requirements, the last handed to the Requirements mapper held in a static field. parse loops
 * over keys and passes each to parseField, which ignores unknown ones. serialize writes only
 * non-null fields, in a fixed order.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$Application$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application> {
  private static final JsonMapper<ApplicationRequest.Application.Requirements> REQUIREMENTS_MAPPER = LoganSquare.mapperFor(ApplicationRequest.Application.Requirements.class);
  @Override
  public ApplicationRequest.Application parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application instance = new ApplicationRequest.Application();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null, so a JSON null under "application" leaves the outer
    // request's field null.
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
  public void parseField(ApplicationRequest.Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // JSON null keeps the Double null; any other token goes through getValueAsDouble, so 12.5
      // stays 12.5, the string "12.5" parses to 12.5, and unparseable text gives 0.0.
      instance.longitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("cover_letter".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text, so 42 becomes "42", and returns
      // null for JSON null or an object or array.
      instance.coverLetter = jsonParser.getValueAsString(null);
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("requirements".equals(fieldName)) {
      instance.requirements = REQUIREMENTS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationRequest.Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys come out in this order whatever the field order in the class, and each Double is
    // unboxed only after its null check.
    if (object.longitude != null) {
      jsonGenerator.writeNumberField("long", object.longitude);
    }
    if (object.coverLetter != null) {
      jsonGenerator.writeStringField("cover_letter", object.coverLetter);
    }
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }
    if (object.latitude != null) {
      jsonGenerator.writeNumberField("lat", object.latitude);
    }
    if (object.requirements != null) {
      jsonGenerator.writeFieldName("requirements");
      REQUIREMENTS_MAPPER.serialize(object.requirements, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
