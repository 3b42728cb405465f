/*
 * Converts MyRecruiter objects to and from JSON using Jackson's streaming parser and generator,
 * acting as the LoganSquare mapper for that type. parse walks the tokens of one JSON object and
 * hands each field name, with the parser on its value, to parseField. parseField matches the name
 * against a fixed set of keys and stores the converted value, and it ignores unknown keys.
 * serialize writes the same keys back. Nested avatar, background and profession values are handed
 * to the three static mappers, so the same key set and nesting apply in both directions.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public final class MyRecruiter$$JsonObjectMapper extends JsonMapper<MyRecruiter> {
  /**
   * Looked up once when the class loads and shared by every call; both parseField and serialize
   * hand each element of the professions list to it.
   */
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
  private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  /**
   * Returns null, not an empty instance, when the current value is not a JSON object, for example
   * a JSON null or an array where the recruiter should be. skipChildren first steps over a whole
   * array or object, so the caller's next token follows the skipped value.
   */
  @Override
  public MyRecruiter parse(JsonParser jsonParser) throws IOException {
    MyRecruiter instance = new MyRecruiter();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    // A parser already positioned on a value keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass, the loop's nextToken lands on a field name, the second nextToken moves to its
    // value, and parseField consumes it. skipChildren then jumps over any object or array that
    // parseField left untouched, as with unknown keys, so the next pass starts at a field name
    // again. When parseField read the value fully, the current token is a scalar or a closing
    // token, and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Dispatch is by exact, case-sensitive key, and a key matching no branch leaves the instance
    // unchanged. Primitive targets use Jackson's coercing getters, so a JSON null or an
    // unconvertible value gives 0, 0.0 or false instead of an error. For example, "lat": null sets
    // latitude to 0.0, and "jobs_count": "7" gives 7.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("accept_calls".equals(fieldName)) {
      instance.acceptCalls = jsonParser.getValueAsBoolean();
    } else if ("active_jobs_count".equals(fieldName)) {
      instance.activeJobsCount = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      // String targets use getValueAsString(null): a JSON null stores null, and a scalar number is
      // kept as its text, so "company_id": 42 stores "42".
      instance.address = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      // The nested mapper starts from the current value token, and whatever it returns is stored
      // unchanged.
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getValueAsBoolean();
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("displayed_phone".equals(fieldName)) {
      instance.displayedPhone = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("experiments".equals(fieldName)) {
      // The array is read element by element until END_ARRAY. Any other value, including JSON
      // null, stores null rather than an empty set. Collecting into a HashSet drops repeats, so
      // ["a","a","b"] yields a set of two, and a JSON null element is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<String> experiments = new HashSet<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String experiment = jsonParser.getValueAsString(null);
          experiments.add(experiment);
        }
        instance.experiments = experiments;
      } else {
        instance.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("has_displayed_phone".equals(fieldName)) {
      instance.hasDisplayedPhone = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills recruiterId.
      instance.recruiterId = jsonParser.getValueAsString(null);
    } else if ("is_legal_entity".equals(fieldName)) {
      instance.legalEntity = jsonParser.getValueAsBoolean();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.getValueAsInt();
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("need_acceptance".equals(fieldName)) {
      instance.needAcceptance = jsonParser.getValueAsBoolean();
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("notification_period".equals(fieldName)) {
      // Unlike the primitive fields, a JSON null stays null here instead of collapsing to 0, so
      // null and 0 remain distinct. For example, 30 becomes Integer 30 and a string "15" becomes
      // 15.
      instance.notificationPeriod = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("plan_name".equals(fieldName)) {
      instance.planName = jsonParser.getValueAsString(null);
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> professions = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element's first token is handed to the profession mapper. The loop's nextToken
          // then advances past whatever token that parse stopped on.
          Profession profession = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
          professions.add(profession);
        }
        instance.professions = professions;
      } else {
        instance.professions = null;
      }
    } else if ("recruiter_last_online_at".equals(fieldName)) {
      instance.recruiterLastOnlineAt = jsonParser.getValueAsString(null);
    } else if ("revivable_job_ids".equals(fieldName)) {
      // Follows the same array rule as experiments, but the result is an ordered list, so
      // duplicates and element order are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> jobIds = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String jobId = jsonParser.getValueAsString(null);
          jobIds.add(jobId);
        }
        instance.revivableJobIds = jobIds;
      } else {
        instance.revivableJobIds = null;
      }
    } else if ("trusted_recruiter".equals(fieldName)) {
      instance.trustedRecruiter = jsonParser.getValueAsBoolean();
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are emitted and the caller owns the
    // surrounding braces. Nested values are always written with their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a default instance still emits "long": 0.0
    // and "banned": false. Reference fields are written only when non-null, so null is expressed
    // by leaving the key out; parse reads an absent key back as the Java default null.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
    jsonGenerator.writeNumberField("active_jobs_count", object.activeJobsCount);
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banned", object.banned);
    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    if (object.contactPhone != null) {
      jsonGenerator.writeStringField("contact_phone", object.contactPhone);
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.displayedPhone != null) {
      jsonGenerator.writeStringField("displayed_phone", object.displayedPhone);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    // Null elements are skipped, so a set {null, "x"} is written as ["x"]. Element order follows
    // HashSet iteration and is not fixed.
    if (object.experiments != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      for (String element : object.experiments) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
    if (object.recruiterId != null) {
      jsonGenerator.writeStringField("id", object.recruiterId);
    }
    jsonGenerator.writeBooleanField("is_legal_entity", object.legalEntity);
    jsonGenerator.writeNumberField("jobs_count", object.jobsCount);
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.lastOnlineTime != null) {
      jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
    }
    jsonGenerator.writeNumberField("lat", object.latitude);
    jsonGenerator.writeBooleanField("need_acceptance", object.needAcceptance);
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    // The Integer is unboxed for writeNumberField, and the null check above guards that unboxing.
    if (object.notificationPeriod != null) {
      jsonGenerator.writeNumberField("notification_period", object.notificationPeriod);
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.planName != null) {
      jsonGenerator.writeStringField("plan_name", object.planName);
    }
    if (object.professions != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession element : object.professions) {
        if (element != null) {
          // Each element gets its own braces. Null elements are dropped, so the written array can
          // be shorter than the list.
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recruiterLastOnlineAt != null) {
      jsonGenerator.writeStringField("recruiter_last_online_at", object.recruiterLastOnlineAt);
    }
    if (object.revivableJobIds != null) {
      jsonGenerator.writeFieldName("revivable_job_ids");
      jsonGenerator.writeStartArray();
      for (String element : object.revivableJobIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("trusted_recruiter", object.trustedRecruiter);
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    // The object is closed only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
