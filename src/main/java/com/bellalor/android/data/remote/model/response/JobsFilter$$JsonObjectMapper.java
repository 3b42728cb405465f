/*
 * Converts between JSON and JobsFilter by matching each snake_case key to one field with an
 * explicit string compare; "long" maps to longitude and "parttime" to partTime. parse walks a
 * single object and hands each value to parseField, which ignores keys it does not know. serialize
 * always writes primitive fields but omits reference fields that are null. A null therefore
 * round-trips as an absent key, not as a JSON null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class JobsFilter$$JsonObjectMapper extends JsonMapper<JobsFilter> {
  @Override
  public JobsFilter parse(JsonParser jsonParser) {
    JobsFilter instance = new JobsFilter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, yields null rather than an empty
    // filter.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField did not consume, so the parser
      // stays aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsFilter instance, String fieldName, JsonParser jsonParser) {
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("address".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or a nested structure, so these strings
      // stay null instead of holding text.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      // getValueAsBoolean gives false for null or values it cannot convert, so a null flag reads
      // the same as false.
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("category_id".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("category_slug".equals(fieldName)) {
      instance.categorySlug = jsonParser.getValueAsString(null);
    } else if ("disabilities".equals(fieldName)) {
      instance.disabilities = jsonParser.getValueAsBoolean();
    } else if ("distance_to".equals(fieldName)) {
      // The null check keeps JSON null as a null Integer instead of 0. {"distance_to": 5} gives 5,
      // while {"distance_to": null} gives null.
      instance.distanceTo = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("key_word".equals(fieldName)) {
      instance.keyWord = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.partTime = jsonParser.getValueAsBoolean();
    } else if ("remote".equals(fieldName)) {
      // Works like distanceTo, so remote has three states: true, false, or null when the JSON
      // value was null.
      instance.remote = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("salary_from".equals(fieldName)) {
      instance.salaryFrom = jsonParser.getValueAsInt();
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.getValueAsString(null);
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.getValueAsBoolean();
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(JobsFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive numbers and flags are written even when they are zero or false. An empty filter
    // still emits "long", "lat", "salary_from" and every boolean key.
    jsonGenerator.writeNumberField("long", object.longitude);

    String str = object.address;
    if (str != null) {
      jsonGenerator.writeStringField("address", str);
    }
    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);

    String str2 = object.categoryId;
    if (str2 != null) {
      jsonGenerator.writeStringField("category_id", str2);
    }

    String str3 = object.categoryName;
    if (str3 != null) {
      jsonGenerator.writeStringField("category_name", str3);
    }

    String str4 = object.categorySlug;
    if (str4 != null) {
      jsonGenerator.writeStringField("category_slug", str4);
    }
    jsonGenerator.writeBooleanField("disabilities", object.disabilities);

    Integer num = object.distanceTo;
    if (num != null) {
      jsonGenerator.writeNumberField("distance_to", num);
    }

    String str5 = object.keyWord;
    if (str5 != null) {
      jsonGenerator.writeStringField("key_word", str5);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("no_experience", object.noExperience);
    jsonGenerator.writeBooleanField("parttime", object.partTime);

    // Written only when set; calling booleanValue is safe here because null was excluded just
    // above.
    Boolean bool = object.remote;
    if (bool != null) {
      jsonGenerator.writeBooleanField("remote", bool.booleanValue());
    }
    jsonGenerator.writeNumberField("salary_from", object.salaryFrom);

    String str6 = object.salaryPeriod;
    if (str6 != null) {
      jsonGenerator.writeStringField("salary_period", str6);
    }
    jsonGenerator.writeBooleanField("side_job", object.sideJob);
    jsonGenerator.writeBooleanField("watch", object.watch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
