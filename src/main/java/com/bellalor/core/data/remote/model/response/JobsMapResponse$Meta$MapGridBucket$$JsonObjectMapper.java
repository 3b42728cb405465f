/*
 * Maps a single map grid bucket to and from JSON: coordinates, job count, flags, salary bounds
 * with their periods, and identifiers. parse walks the object and parseField converts each
 * recognised key to the matching field type. serialize always writes the primitive fields and
 * writes the String and Integer fields only when they are non-null. The favorite field is neither
 * read nor written.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobsMapResponse$Meta$MapGridBucket$$JsonObjectMapper extends JsonMapper<JobsMapResponse.Meta.MapGridBucket> {
  
  @Override
  public JobsMapResponse.Meta.MapGridBucket parse(JsonParser jsonParser) throws IOException {
    JobsMapResponse.Meta.MapGridBucket instance = new JobsMapResponse.Meta.MapGridBucket();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and returns null; the Meta mapper then adds
    // that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
    // Each field value is handed to parseField, and skipChildren then drops any unrecognised
    // object or array value whole.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(JobsMapResponse.Meta.MapGridBucket instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numeric values that cannot be converted become 0, and keys that are absent keep the field's
    // default.
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("elevation_plus".equals(fieldName)) {
      // getValueAsBoolean returns false when the value cannot be read as a boolean, including
      // null.
      instance.elevationPlus = jsonParser.getValueAsBoolean();
    } else if ("geohash".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or a non-scalar value instead of a
      // text form.
      instance.geohash = jsonParser.getValueAsString(null);
    } else if ("has_application".equals(fieldName)) {
      instance.hasApplication = jsonParser.getValueAsBoolean();
    } else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("lon".equals(fieldName)) {
      instance.lon = jsonParser.getValueAsDouble();
    } else if ("salary_from".equals(fieldName)) {
      // The explicit null check keeps a JSON null as a null Integer rather than 0, so
      // "salary_from": null stays null while "salary_from": 1500 becomes 1500; hasSalary depends
      // on this difference.
      instance.salaryFrom = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("salary_from_period".equals(fieldName)) {
      instance.salaryFromPeriod = jsonParser.getValueAsString(null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("salary_to_period".equals(fieldName)) {
      instance.salaryToPeriod = jsonParser.getValueAsString(null);
    }
  }
  
  @Override
  public void serialize(JobsMapResponse.Meta.MapGridBucket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count, the three booleans and the coordinates are primitives and are always written.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeBooleanField("elevation_plus", object.elevationPlus);
    // Null Strings and Integers are omitted rather than written as JSON null, so parsing the
    // output again restores them as null.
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
    if (object.salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", object.salaryFrom.intValue());
    }
    if (object.salaryFromPeriod != null) {
      jsonGenerator.writeStringField("salary_from_period", object.salaryFromPeriod);
    }
    if (object.salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", object.salaryTo.intValue());
    }
    if (object.salaryToPeriod != null) {
      jsonGenerator.writeStringField("salary_to_period", object.salaryToPeriod);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
