/*
 * Maps one map grid bucket between JSON and its object form. parse reads the fields one at a time
 * through parseField. Booleans, numbers and strings go through Jackson's lenient getValueAs
 * conversions. The two salary amounts are kept null when the JSON holds null. serialize always
 * writes the primitive fields and leaves out any nullable field that is null, so a null read in
 * comes back out as an absent key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;

public final class JobsMapResponse$Meta$MapGridBucket$$JsonObjectMapper extends JsonMapper<JobsMapResponse.Meta.MapGridBucket> {

  @Override
  public JobsMapResponse.Meta.MapGridBucket parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    JobsMapResponse.Meta.MapGridBucket instance = new JobsMapResponse.Meta.MapGridBucket();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A bucket value that is not an object gives null, and the enclosing list stores that null as
    // it is.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsMapResponse.Meta.MapGridBucket instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    }
    else if ("elevation_plus".equals(fieldName)) {
      // getValueAsBoolean falls back to false for null or an unconvertible value, so a flag that
      // is present but null reads the same as one that is missing.
      instance.elevationPlus = jsonParser.getValueAsBoolean();
    }
    else if ("geohash".equals(fieldName)) {
      // An explicit null default keeps a JSON null as Java null. Scalar numbers come back as their
      // text.
      instance.geohash = jsonParser.getValueAsString(null);
    }
    else if ("has_application".equals(fieldName)) {
      instance.hasApplication = jsonParser.getValueAsBoolean();
    }
    else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.getValueAsBoolean();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("lat".equals(fieldName)) {
      // Coordinates default to 0.0 when the value is null or not numeric, and 0.0 then takes part
      // in equals and hashCode.
      instance.lat = jsonParser.getValueAsDouble();
    }
    else if ("lon".equals(fieldName)) {
      instance.lon = jsonParser.getValueAsDouble();
    }
    else if ("salary_from".equals(fieldName)) {
      // The VALUE_NULL check keeps JSON null as a null Integer. Calling getValueAsInt alone would
      // turn it into 0. A non-numeric string still reads as 0.
      instance.salaryFrom = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("salary_from_period".equals(fieldName)) {
      instance.salaryFromPeriod = jsonParser.getValueAsString(null);
    }
    else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("salary_to_period".equals(fieldName)) {
      instance.salaryToPeriod = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JobsMapResponse.Meta.MapGridBucket object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // count, the flags and the coordinates are written on every call. The string and Integer
    // fields below are written only when they are non-null.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeBooleanField("elevation_plus", object.elevationPlus);
    if (object.geohash != null) {
      jsonGenerator.writeStringField("geohash", object.geohash);
    }
    jsonGenerator.writeBooleanField("has_application", object.hasApplication);
    jsonGenerator.writeBooleanField("highlighted", object.highlighted);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeNumberField("lon", object.lon);
    // A null salaryFrom writes no key at all. Parsing that output gives null again, which keeps
    // the value apart from an explicit 0.
    if (object.salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", object.salaryFrom);
    }

    if (object.salaryFromPeriod != null) {
      jsonGenerator.writeStringField("salary_from_period", object.salaryFromPeriod);
    }

    if (object.salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", object.salaryTo);
    }

    if (object.salaryToPeriod != null) {
      jsonGenerator.writeStringField("salary_to_period", object.salaryToPeriod);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
