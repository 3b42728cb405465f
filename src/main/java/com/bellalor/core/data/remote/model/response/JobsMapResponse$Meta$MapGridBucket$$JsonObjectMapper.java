package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * This mapper handles one grid bucket. Which keys are written depends on whether the field type
 * can hold null.
 */
public final class JobsMapResponse$Meta$MapGridBucket$$JsonObjectMapper extends JsonMapper<JobsMapResponse.Meta.MapGridBucket> {
  
  @Override
  public JobsMapResponse.Meta.MapGridBucket parse(JsonParser jsonParser) throws IOException {
    JobsMapResponse.Meta.MapGridBucket instance = new JobsMapResponse.Meta.MapGridBucket();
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
  public void parseField(JobsMapResponse.Meta.MapGridBucket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.I();
    } else if ("elevation_plus".equals(fieldName)) {
      instance.elevationPlus = jsonParser.z();
    } else if ("geohash".equals(fieldName)) {
      instance.geohash = jsonParser.R(null);
    } else if ("has_application".equals(fieldName)) {
      instance.hasApplication = jsonParser.z();
    } else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.z();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.R(null);
    } else if ("lat".equals(fieldName)) {
      // lat and lon default to 0.0 when absent, so under equals all buckets missing both keys are
      // equal to one another.
      instance.lat = jsonParser.E();
    } else if ("lon".equals(fieldName)) {
      instance.lon = jsonParser.E();
    } else if ("salary_from".equals(fieldName)) {
      // An explicit JSON null keeps salaryFrom null rather than 0. hasSalary treats both as no
      // salary.
      instance.salaryFrom = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    } else if ("salary_from_period".equals(fieldName)) {
      instance.salaryFromPeriod = jsonParser.R(null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    } else if ("salary_to_period".equals(fieldName)) {
      instance.salaryToPeriod = jsonParser.R(null);
    }
  }
  
  @Override
  public void serialize(JobsMapResponse.Meta.MapGridBucket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Ints, doubles and booleans are always written. Strings and the Integer salaries are written
    // only when non-null, so a null comes back as an absent key.
    jsonGenerator.R("count", object.count);
    jsonGenerator.s("elevation_plus", object.elevationPlus);
    if (object.geohash != null) {
      jsonGenerator.f0("geohash", object.geohash);
    }
    jsonGenerator.s("has_application", object.hasApplication);
    jsonGenerator.s("highlighted", object.highlighted);
    if (object.id != null) {
      jsonGenerator.f0("id", object.id);
    }
    jsonGenerator.M("lat", object.lat);
    jsonGenerator.M("lon", object.lon);
    if (object.salaryFrom != null) {
      jsonGenerator.R("salary_from", object.salaryFrom.intValue());
    }
    if (object.salaryFromPeriod != null) {
      jsonGenerator.f0("salary_from_period", object.salaryFromPeriod);
    }
    if (object.salaryTo != null) {
      jsonGenerator.R("salary_to", object.salaryTo.intValue());
    }
    if (object.salaryToPeriod != null) {
      jsonGenerator.f0("salary_to_period", object.salaryToPeriod);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
