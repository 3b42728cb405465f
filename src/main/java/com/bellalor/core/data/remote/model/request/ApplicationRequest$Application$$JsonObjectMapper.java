/*
 * Maps ApplicationRequest.Application to and from a JSON object with the keys "long", "job_id",
 * "lat", "requirements" and "source", using the same token loop as the outer request mapper.
 * Coordinates are boxed Doubles, so JSON null and a missing key both leave them null. The nested
 * "requirements" object goes to the Requirements mapper. Serialization leaves out every null
 * member, so an application built without a valid location or an email has no coordinate or
 * requirements keys.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$Application$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application> {

  private static final JsonMapper<ApplicationRequest.Application.Requirements> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION_REQUIREMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationRequest.Application.Requirements.class);

  @Override
  public ApplicationRequest.Application parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application instance = new ApplicationRequest.Application();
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
  public void parseField(ApplicationRequest.Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // A JSON null becomes a null Double. Any other token goes through getValueAsDouble, which
      // reads 12.5 or "12.5" as 12.5 and falls back to 0.0 for a string it cannot convert.
      instance.longitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    }
    else if ("job_id".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar, so "job_id": 42 becomes "42". It
      // returns null for JSON null, objects and arrays.
      instance.jobId = jsonParser.getValueAsString(null);
    }
    else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    }
    else if ("requirements".equals(fieldName)) {
      // The Requirements mapper returns null for anything that is not an object, so
      // "requirements": null leaves the field null.
      instance.requirements = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION_REQUIREMENTS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplicationRequest.Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.longitude != null) {
      // writeNumberField takes a double, so the Double is unboxed here. The null check above is
      // what stops that unboxing from throwing.
      jsonGenerator.writeNumberField("long", object.longitude);
    }

    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }

    if (object.latitude != null) {
      jsonGenerator.writeNumberField("lat", object.latitude);
    }

    if (object.requirements != null) {
      jsonGenerator.writeFieldName("requirements");
      // Written as a complete nested object, braces included, because writeStartAndEnd is passed
      // as true.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION_REQUIREMENTS__JSONOBJECTMAPPER.serialize(object.requirements, jsonGenerator, true);
    }

    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
