/*
 * Converts MyCandidate objects to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse checks that the parser stands on an object, then
 * walks its fields one by one, handing each name and value to parseField and skipping whatever
 * parseField leaves unread. serialize writes the same fields back under the same JSON keys. Nested
 * objects and lists of objects go through the mappers of their own types, which are looked up once
 * when the class loads and shared by every call. The class keeps no per-call state of its own.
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
import java.util.List;
import java.util.Set;

public final class MyCandidate$$JsonObjectMapper extends JsonMapper<MyCandidate> {
  /**
   * Each nested mapper is resolved from LoganSquare once, when this class is initialised, and is
   * reused for every element and every call; the single Profession mapper serves both profession
   * lists.
   */
  private static final JsonMapper<Experience> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);

  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  private static final JsonMapper<VideoResume> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoResume.class);

  private static final JsonMapper<MyCandidate.CandidateCertificates> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.CandidateCertificates.class);

  private static final JsonMapper<MyCandidate.ProfileScores> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.ProfileScores.class);

  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

  @Override
  public MyCandidate parse(JsonParser jsonParser) throws IOException {
    MyCandidate instance = new MyCandidate();
    // A parser that has not been advanced yet has no current token, so the first nextToken moves
    // it onto the opening brace; a caller that already positioned the parser on the object keeps
    // its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a string or an array, yields null
    // instead of an empty MyCandidate; skipChildren moves past a whole array or object, so the
    // caller's next token is the one after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a field name: it reads the name, steps onto the value and lets
    // parseField consume what it knows. Then skipChildren jumps past any object or array left
    // unread, for example an unknown key holding {"a":[1,2]}, so the next nextToken lands on the
    // following field name or the closing brace. For scalars, and for values a nested mapper
    // already read up to their end token, skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; a key not listed here is ignored, and a key
    // that appears twice keeps its last value. Scalar reads coerce rather than fail:
    // getValueAsBoolean gives false, and getValueAsInt or getValueAsDouble give 0, for null or
    // unconvertible values, while a numeric string such as "42" becomes 42.
    if ("long".equals(fieldName)) {
      // The JSON key is "long", matching the @JsonField name on longitude.
      instance.longitude = (double) jsonParser.getValueAsDouble();
    } else if ("active_candidate".equals(fieldName)) {
      instance.activeCandidate = jsonParser.getValueAsBoolean();
    } else if ("address".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or for an object or array, and the
      // text form of numbers and booleans, so 12 arrives as "12".
      instance.address = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      // Nested objects are read by their own mapper, which leaves the parser on the child's
      // closing brace; a JSON null here yields null, because that mapper returns null for any
      // non-object.
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getValueAsBoolean();
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("candidate_status".equals(fieldName)) {
      instance.candidateStatus = jsonParser.getValueAsString(null);
    } else if ("certificates".equals(fieldName)) {
      instance.certificates = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disability_group".equals(fieldName)) {
      // The token check keeps the boxed field null for a JSON null, where getValueAsInt alone
      // would give 0; any other value is coerced, so "2" gives 2 and "abc" gives 0.
      instance.disabilityGroup = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("driving_license_categories".equals(fieldName)) {
      // A JSON null or any other non-array value leaves the list null rather than empty, and an
      // absent key leaves the field untouched; a JSON null element is stored as a null entry, so
      // ["B",null] becomes a two-item list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.drivingLicenseCategories = list;
      } else {
        instance.drivingLicenseCategories = null;
      }
    } else if ("education".equals(fieldName)) {
      instance.education = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("experiences".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Experience> list = new ArrayList<Experience>();
        // Each element is parsed from its own opening token; a null element comes back from the
        // nested mapper as null and is kept in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.experiences = list;
      } else {
        instance.experiences = null;
      }
    } else if ("experiments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A set drops duplicates, so ["x","x","y"] is stored as two entries.
        HashSet<String> list = new HashSet<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.experiments = list;
      } else {
        instance.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("has_vk_client".equals(fieldName)) {
      instance.hasVkClient = jsonParser.getValueAsBoolean();
    } else if ("hidden_recruiters_count".equals(fieldName)) {
      instance.hiddenRecruitersCount = jsonParser.getValueAsInt();
    } else if ("highlighted_till".equals(fieldName)) {
      instance.highlightedTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("landing_source".equals(fieldName)) {
      instance.landingSource = jsonParser.getValueAsString(null);
    } else if ("languages".equals(fieldName)) {
      instance.languages = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("last_week_views_count".equals(fieldName)) {
      instance.lastWeekViewsCount = jsonParser.getValueAsInt();
    } else if ("lat".equals(fieldName)) {
      instance.lat = (double) jsonParser.getValueAsDouble();
    } else if ("medical_record".equals(fieldName)) {
      instance.medicalRecord = jsonParser.getValueAsBoolean();
    } else if ("nationality".equals(fieldName)) {
      instance.nationality = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("new_views_count".equals(fieldName)) {
      instance.newViewsCount = jsonParser.getValueAsInt();
    } else if ("notification_period".equals(fieldName)) {
      // Same null-preserving rule as disability_group: a JSON null stays null instead of becoming
      // 0.
      instance.notificationPeriod = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("pref_professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> list = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.prefProfessions = list;
      } else {
        instance.prefProfessions = null;
      }
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> list = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = list;
      } else {
        instance.professions = null;
      }
    } else if ("profile_fullness".equals(fieldName)) {
      instance.profileFullness = jsonParser.getValueAsInt();
    } else if ("profile_scores".equals(fieldName)) {
      instance.profileScores = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    } else if ("vaccinated".equals(fieldName)) {
      instance.vaccinated = jsonParser.getValueAsBoolean();
    } else if ("video_resume".equals(fieldName)) {
      instance.videoResume = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getValueAsInt();
    } else if ("years_of_experience".equals(fieldName)) {
      instance.yearsOfExperience = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller must already have opened an object, and only the
    // fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written on every call, even at their defaults of 0, 0.0 or false.
    // Reference fields are left out entirely when null, so parsing the output leaves them null
    // again.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("active_candidate", object.activeCandidate);
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // Nested mappers get true, so each child is written as a complete object under the field
      // name written just before it.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banned", object.banned);
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.candidateStatus != null) {
      jsonGenerator.writeStringField("candidate_status", object.candidateStatus);
    }
    if (object.certificates != null) {
      jsonGenerator.writeFieldName("certificates");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.serialize(object.certificates, jsonGenerator, true);
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.disabilityGroup != null) {
      // The boxed number is unwrapped only after the null check, so a null value omits the key
      // instead of throwing.
      jsonGenerator.writeNumberField("disability_group", object.disabilityGroup.intValue());
    }
    List<String> lslist = object.drivingLicenseCategories;
    if (lslist != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list ["B",null] is written as ["B"] and reads back with one
      // item, not two.
      for (String _item : lslist) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.education != null) {
      jsonGenerator.writeStringField("education", object.education);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    List<Experience> lslist2 = object.experiences;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("experiences");
      jsonGenerator.writeStartArray();
      for (Experience _item2 : lslist2) {
        if (_item2 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(_item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Set<String> lslist3 = object.experiments;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      // The array follows the HashSet's iteration order, which need not match the order in which
      // the strings were read.
      for (String _item3 : lslist3) {
        if (_item3 != null) {
          jsonGenerator.writeString(_item3);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    jsonGenerator.writeBooleanField("has_vk_client", object.hasVkClient);
    jsonGenerator.writeNumberField("hidden_recruiters_count", object.hiddenRecruitersCount);
    if (object.highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.landingSource != null) {
      jsonGenerator.writeStringField("landing_source", object.landingSource);
    }
    if (object.languages != null) {
      jsonGenerator.writeStringField("languages", object.languages);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.lastOnlineTime != null) {
      jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
    }
    jsonGenerator.writeNumberField("last_week_views_count", object.lastWeekViewsCount);
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("medical_record", object.medicalRecord);
    if (object.nationality != null) {
      jsonGenerator.writeFieldName("nationality");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.nationality, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    jsonGenerator.writeNumberField("new_views_count", object.newViewsCount);
    if (object.notificationPeriod != null) {
      jsonGenerator.writeNumberField("notification_period", object.notificationPeriod.intValue());
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    List<Profession> lslist4 = object.prefProfessions;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("pref_professions");
      jsonGenerator.writeStartArray();
      for (Profession _item4 : lslist4) {
        if (_item4 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(_item4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Profession> lslist5 = object.professions;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession _item5 : lslist5) {
        if (_item5 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(_item5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("profile_fullness", object.profileFullness);
    if (object.profileScores != null) {
      jsonGenerator.writeFieldName("profile_scores");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.serialize(object.profileScores, jsonGenerator, true);
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    jsonGenerator.writeBooleanField("vaccinated", object.vaccinated);
    if (object.videoResume != null) {
      jsonGenerator.writeFieldName("video_resume");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.serialize(object.videoResume, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("views_count", object.viewsCount);
    if (object.yearsOfExperience != null) {
      jsonGenerator.writeStringField("years_of_experience", object.yearsOfExperience);
    }
    // Closes the object only when this call opened it, so the start and end writes stay paired.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
