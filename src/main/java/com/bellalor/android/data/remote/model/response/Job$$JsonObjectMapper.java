/*
 * Converts Job objects to and from JSON using Jackson's streaming parser and generator, following
 * the LoganSquare mapper contract. parse walks one JSON object token by token. For each key it
 * positions the parser on the value and hands both to parseField, which matches the key against
 * fixed names and assigns the matching Job field. Nested objects and the profession list go to the
 * Application, Profession, Recruiter and Background mappers, which are held in static fields.
 * serialize goes the other way: it skips null references but always writes primitive fields, and
 * it reads background and moderation state through Job's derived getters rather than the raw
 * fields.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Job$$JsonObjectMapper extends JsonMapper<Job> {
  /**
   * These mappers are looked up once, when the class loads, and every parse and serialize call on
   * this class reuses them for nested values.
   */
  private static final JsonMapper<Application> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Recruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Recruiter.class);
  private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  @Override
  public Job parse(JsonParser jsonParser) throws IOException {
    Job instance = new Job();
    // A fresh parser has no current token yet, so it is advanced once. When this mapper is used
    // for a nested value, the parser already sits on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, yields null. skipChildren
    // consumes the rest of the value if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves to its value before parseField runs. The
    // following skipChildren steps over any object or array that parseField did not consume, such
    // as the value of an unknown key, so the loop stays aligned on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Job instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. Note that "long" maps to longitude, "lat" to latitude and "id" to
    // jobId. Keys that match none of these branches leave the instance untouched.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("closed_reason".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for null or non-numeric tokens, so a null closed_reason
      // and one the JSON leaves out both end up as 0.
      instance.closedReason = jsonParser.getValueAsInt();
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString((String) null);
    } else if ("custom_profession".equals(fieldName)) {
      instance.customProfession = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString((String) null);
    } else if ("job_large_map".equals(fieldName)) {
      instance.largeMapUrl = jsonParser.getValueAsString((String) null);
    } else if ("job_small_map".equals(fieldName)) {
      instance.smallMapUrl = jsonParser.getValueAsString((String) null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("on_moderation".equals(fieldName)) {
      instance.onModeration = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.parttime = jsonParser.getValueAsBoolean();
    } else if ("professions".equals(fieldName)) {
      // An empty array gives an empty list. JSON null, or any other non-array value, sets
      // professions to null instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Profession> list = new ArrayList<Profession>();
        // Each nextToken lands on the first token of an element, and the Profession mapper
        // consumes that element before the loop advances.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = list;
      } else {
        instance.professions = null;
      }
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("salary_from".equals(fieldName)) {
      // The VALUE_NULL check keeps salaryFrom null for a JSON null, where getValueAsInt alone
      // would store 0.
      instance.salaryFrom = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.getValueAsString((String) null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString((String) null);
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getValueAsInt();
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Job object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself. Nested
    // mappers are always called with true, so each nested value is written as a complete object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally. A Job whose coordinates were never set still
    // emits "long": 0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    // Uses getEffectiveBackground, so a Job with no background of its own writes its recruiter's
    // background under "background". Parsing that output back stores it in Job.background
    // directly.
    if (object.getEffectiveBackground() != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getEffectiveBackground(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("closed_reason", object.closedReason);
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.customProfession != null) {
      jsonGenerator.writeStringField("custom_profession", object.customProfession);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.jobId != null) {
      jsonGenerator.writeStringField("id", object.jobId);
    }
    if (object.largeMapUrl != null) {
      jsonGenerator.writeStringField("job_large_map", object.largeMapUrl);
    }
    if (object.smallMapUrl != null) {
      jsonGenerator.writeStringField("job_small_map", object.smallMapUrl);
    }
    jsonGenerator.writeNumberField("lat", object.latitude);
    jsonGenerator.writeBooleanField("no_experience", object.noExperience);
    // Written from isModerationPending, which is also true when status is "on_moderation". A Job
    // with onModeration false and that status therefore comes back from a round trip with
    // onModeration true.
    jsonGenerator.writeBooleanField("on_moderation", object.isModerationPending());
    jsonGenerator.writeBooleanField("parttime", object.parttime);
    List<Profession> lista = object.professions;
    if (lista != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession profession : lista) {
        // Null entries are dropped, so the written array can hold fewer elements than the list.
        if (profession != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(profession, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    // Null salaries are omitted instead of being written as JSON null. Parsing the output leaves
    // them null either way.
    if (object.salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", object.salaryFrom.intValue());
    }
    if (object.salaryPeriod != null) {
      jsonGenerator.writeStringField("salary_period", object.salaryPeriod);
    }
    if (object.salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", object.salaryTo.intValue());
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    jsonGenerator.writeNumberField("views_count", object.viewsCount);
    jsonGenerator.writeBooleanField("watch", object.watch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
