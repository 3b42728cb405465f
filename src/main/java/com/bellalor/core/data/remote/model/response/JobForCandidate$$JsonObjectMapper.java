/*
 * Converts JobForCandidate between JSON and objects through the LoganSquare JsonMapper contract,
 * using Jackson's streaming parser and generator. parse walks one JSON object token by token and
 * hands each key to parseField. parseField fills the matching field and delegates nested objects
 * and arrays to mappers for Metro, Background, Profession, RecruiterForCandidate and
 * ApplicationForCandidate. serialize writes the fields back under the same snake_case keys; it
 * always emits primitives and omits null references. The two directions are not exact inverses:
 * background and contact_phone are written from getters that can pull values from the recruiter,
 * and null list elements are dropped on output.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobForCandidate$$JsonObjectMapper extends JsonMapper<JobForCandidate> {
  /**
   * Nested mappers are looked up once, when this class is initialized, and shared by every parse
   * and serialize call. Each one serves both single nested objects and the elements of the
   * matching list.
   */
  private static final JsonMapper<Metro> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Metro.class);
  private static final JsonMapper<Background> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
  private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  /**
   * Returns null instead of an object when the input does not start with an object. For example, a
   * JSON null or a bare number gives the caller null, while an empty {} yields a JobForCandidate
   * with every field at its default.
   */
  @Override
  public JobForCandidate parse(JsonParser jsonParser) throws IOException {
    // Created before the token checks, so it is simply discarded when the input turns out not to
    // be an object.
    JobForCandidate instance = new JobForCandidate();
    // A fresh parser has no current token yet, so advancing once puts it on the first token. A
    // parser already positioned on the value by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren consumes the whole value when it is an array, which keeps the caller's parser
      // in step after the null result.
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a FIELD_NAME token and ends on the last token of that field's
    // value, so nextToken here lands on the next key or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which is where parseField expects the parser to stand.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not consume, such as the
      // value of an unrecognized key. After a scalar or a fully parsed nested value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys without a branch fall through and are ignored. Scalars use Jackson's coercing getters: a
   * JSON null or an unconvertible value gives 0, 0.0 or false for primitives and null for strings,
   * so a missing or null "views_count" reads as 0.
   */
  @Override
  public void parseField(JobForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "long" is stored in the field lon.
    if ("long".equals(fieldName)) {
      instance.lon = jsonParser.getValueAsDouble();
    } else if ("active_vacancies_qty".equals(fieldName)) {
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("application".equals(fieldName)) {
      // The nested mapper receives the parser positioned on the value and returns null for
      // anything other than an object.
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("application_status".equals(fieldName)) {
      instance.applicationStatus = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("call_only".equals(fieldName)) {
      instance.callOnly = jsonParser.getValueAsBoolean();
    } else if ("logo_hidden".equals(fieldName)) {
      instance.logoHidden = jsonParser.getValueAsBoolean();
    } else if ("collapse_field".equals(fieldName)) {
      instance.collapseField = jsonParser.getValueAsString(null);
    } else if ("search_label".equals(fieldName)) {
      instance.searchLabel = jsonParser.getValueAsString(null);
    } else if ("search_value".equals(fieldName)) {
      instance.searchValue = jsonParser.getValueAsString(null);
    } else if ("collapsed_jobs_count".equals(fieldName)) {
      instance.collapsedJobsCount = jsonParser.getValueAsInt();
    } else if ("company_start_date".equals(fieldName)) {
      instance.companyStartDate = jsonParser.getValueAsString(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("custom_profession".equals(fieldName)) {
      instance.customProfession = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disabilities".equals(fieldName)) {
      instance.disabilities = jsonParser.getValueAsBoolean();
    } else if ("elevation_plus".equals(fieldName)) {
      instance.elevationPlus = jsonParser.getValueAsBoolean();
    } else if ("external_source".equals(fieldName)) {
      instance.externalSource = jsonParser.getValueAsString(null);
    } else if ("has_application_filter".equals(fieldName)) {
      instance.hasApplicationFilter = jsonParser.getValueAsBoolean();
    } else if ("has_application_form".equals(fieldName)) {
      instance.hasApplicationForm = jsonParser.getValueAsBoolean();
    } else if ("has_autoreply".equals(fieldName)) {
      instance.hasAutoreply = jsonParser.getValueAsBoolean();
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.getValueAsString(null);
    } else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.getValueAsBoolean();
    } else if ("highlighted_till".equals(fieldName)) {
      instance.highlightedTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("metro".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null instead of keeping an
      // earlier one, while an empty array gives an empty list. Each element is handed to the Metro
      // mapper on its first token, so a null element becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Metro> list = new ArrayList<Metro>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.metros = list;
      } else {
        instance.metros = null;
      }
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.parttime = jsonParser.getValueAsBoolean();
    } else if ("professions".equals(fieldName)) {
      // Same rules as for "metro": a non-array clears the list and each element goes to the
      // Profession mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> list = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = list;
      } else {
        instance.professions = null;
      }
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("refreshed_at".equals(fieldName)) {
      instance.refreshedAt = jsonParser.getValueAsString(null);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.getValueAsBoolean();
    } else if ("reported".equals(fieldName)) {
      instance.reported = jsonParser.getValueAsBoolean();
    } else if ("requirements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements keep their order. A JSON null element becomes a null string in the list, and
          // numbers or booleans are converted to their text.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.requirements = list;
      } else {
        instance.requirements = null;
      }
    } else if ("salary_from".equals(fieldName)) {
      // Unlike the int counters, salary bounds keep a JSON null as null so hasSalary can tell an
      // absent bound from zero. A present value goes through getValueAsInt, so 45000 stays 45000
      // and a non-numeric string becomes 0.
      instance.salaryFrom = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.getValueAsString(null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("today_views_count".equals(fieldName)) {
      instance.todayViewsCount = jsonParser.getValueAsInt();
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getValueAsInt();
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    } else if ("with_pro_status".equals(fieldName)) {
      instance.withProStatus = jsonParser.getValueAsBoolean();
    }
  }

  /**
   * With writeStartAndEnd set to false, a caller can write these fields into an object it has
   * already opened. With true, the output is a complete object.
   */
  @Override
  public void serialize(JobForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a job never filled from JSON still emits
    // "long": 0.0, "views_count": 0 and false flags.
    jsonGenerator.writeNumberField("long", object.lon);
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);
    // Reference fields are written only when non-null, so a null is expressed as an absent key,
    // which parse turns back into the same default.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    if (object.applicationStatus != null) {
      jsonGenerator.writeStringField("application_status", object.applicationStatus);
    }
    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);
    // Written through getBackground, so a job without its own background emits the recruiter's.
    // Parsing that output stores it in the job's own background field.
    if (object.getBackground() != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getBackground(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("call_only", object.callOnly);
    jsonGenerator.writeBooleanField("logo_hidden", object.logoHidden);
    if (object.collapseField != null) {
      jsonGenerator.writeStringField("collapse_field", object.collapseField);
    }
    jsonGenerator.writeNumberField("collapsed_jobs_count", object.collapsedJobsCount);
    if (object.searchLabel != null) {
      jsonGenerator.writeStringField("search_label", object.searchLabel);
    }
    if (object.searchValue != null) {
      jsonGenerator.writeStringField("search_value", object.searchValue);
    }
    if (object.companyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", object.companyStartDate);
    }
    // getContactPhone returns null when canContact is false and otherwise may return the
    // recruiter's phone. The written contact_phone can therefore differ from the contactPhone
    // field, and can be left out even when that field is set.
    if (object.getContactPhone() != null) {
      jsonGenerator.writeStringField("contact_phone", object.getContactPhone());
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.customProfession != null) {
      jsonGenerator.writeStringField("custom_profession", object.customProfession);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeBooleanField("disabilities", object.disabilities);
    jsonGenerator.writeBooleanField("elevation_plus", object.elevationPlus);
    if (object.externalSource != null) {
      jsonGenerator.writeStringField("external_source", object.externalSource);
    }
    jsonGenerator.writeBooleanField("has_application_filter", object.hasApplicationFilter);
    jsonGenerator.writeBooleanField("has_application_form", object.hasApplicationForm);
    jsonGenerator.writeBooleanField("has_autoreply", object.hasAutoreply);
    if (object.hashid != null) {
      jsonGenerator.writeStringField("hashid", object.hashid);
    }
    jsonGenerator.writeBooleanField("highlighted", object.highlighted);
    if (object.highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    List<Metro> lmetros = object.metros;
    if (lmetros != null) {
      jsonGenerator.writeFieldName("metro");
      jsonGenerator.writeStartArray();
      for (Metro element : lmetros) {
        // Null entries are skipped instead of being written as JSON null, so a list of three with
        // one null comes back from parse with two elements.
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("no_experience", object.noExperience);
    jsonGenerator.writeBooleanField("parttime", object.parttime);
    List<Profession> lprofessions = object.professions;
    if (lprofessions != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession element : lprofessions) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (object.refreshedAt != null) {
      jsonGenerator.writeStringField("refreshed_at", object.refreshedAt);
    }
    jsonGenerator.writeBooleanField("remote", object.remote);
    jsonGenerator.writeBooleanField("reported", object.reported);
    List<String> lrequirements = object.requirements;
    if (lrequirements != null) {
      jsonGenerator.writeFieldName("requirements");
      jsonGenerator.writeStartArray();
      for (String element : lrequirements) {
        // Same skipping of null entries as for the object lists, so requirements can shrink across
        // a write and read.
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Auto-unboxed after the null check. A zero bound is still written, since only null is left
    // out.
    if (object.salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", object.salaryFrom);
    }
    if (object.salaryPeriod != null) {
      jsonGenerator.writeStringField("salary_period", object.salaryPeriod);
    }
    if (object.salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", object.salaryTo);
    }
    jsonGenerator.writeBooleanField("side_job", object.sideJob);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("today_views_count", object.todayViewsCount);
    jsonGenerator.writeNumberField("views_count", object.viewsCount);
    jsonGenerator.writeBooleanField("watch", object.watch);
    jsonGenerator.writeBooleanField("with_pro_status", object.withProStatus);
    // Closes the object only when this same call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
