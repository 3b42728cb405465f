/*
 * Converts between JSON and CandidateForRecruiter objects with the Jackson streaming parser and
 * generator that LoganSquare drives. parse walks one JSON object token by token and passes each
 * key to parseField. parseField fills the matching field and hands nested objects, and arrays of
 * objects, to the shared mappers held in the static fields. serialize writes the fields back under
 * the same snake_case keys; it leaves out null references but writes primitives every time.
 * parseField ignores keys it does not recognise, so an extra server field never fails a parse.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class CandidateForRecruiter$$JsonObjectMapper extends JsonMapper<CandidateForRecruiter> {
  /**
   * The nested mappers are looked up once, when the class is initialised, and every parse and
   * serialize call reuses them; each one handles a single nested type.
   */
  private static final JsonMapper<Experience> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
  private static final JsonMapper<VideoResume> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoResume.class);
  private static final JsonMapper<CommentForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentForRecruiter.class);
  private static final JsonMapper<CandidateForRecruiter.CandidateCertificates> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER_CANDIDATECERTIFICATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.CandidateCertificates.class);
  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

  @Override
  public CandidateForRecruiter parse(JsonParser jsonParser) throws IOException {
    CandidateForRecruiter instance = new CandidateForRecruiter();
    // A fresh parser has no current token yet, so one step forward puts it on the first token when
    // this mapper is where parsing starts.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren consumes a whole array or object if one starts at this token, so the caller's
      // parser stays lined up after a rejected value.
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key, moves to its value, lets parseField consume it, then skips any
    // children still open so the next nextToken lands on the following key. Example with
    // {"id":"7","tags":[1,2]}: "id" sets id to "7"; "tags" is unknown, so parseField does nothing
    // and skipChildren jumps past the whole array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // The JSON key "long" fills longitude. getDoubleValue accepts only numeric tokens, so a null
      // or string coordinate makes the parse throw.
      instance.longitude = (double) jsonParser.getDoubleValue();
    } else if ("active_candidate".equals(fieldName)) {
      // getBooleanValue accepts only true and false tokens; a JSON null or the string "true"
      // throws instead of giving a default.
      instance.activeCandidate = jsonParser.getBooleanValue();
    } else if ("address".equals(fieldName)) {
      // getValueAsString(null) returns text for strings, and also for numbers and booleans, and
      // returns null for a JSON null, an object or an array, so string fields never throw.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("already_contacted".equals(fieldName)) {
      instance.alreadyContacted = jsonParser.getBooleanValue();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getBooleanValue();
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("candidate_status".equals(fieldName)) {
      instance.candidateStatus = jsonParser.getValueAsString(null);
    } else if ("certificates".equals(fieldName)) {
      instance.certificates = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comment".equals(fieldName)) {
      instance.comment = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disability_group".equals(fieldName)) {
      // disabilityGroup is a boxed Integer so that a JSON null can be kept as null; any other
      // token goes to getIntValue, which needs a number.
      instance.disabilityGroup = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getIntValue() : null;
    } else if ("driving_license_categories".equals(fieldName)) {
      // Array fields are rebuilt only when the value is an array: [] gives an empty list, while
      // null or any other token sets the field to null. A key that is missing from the JSON leaves
      // the field untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read with getValueAsString(null), so ["B", null, 3] becomes "B", null
          // and "3".
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.drivingLicenseCategories = collection;
      } else {
        instance.drivingLicenseCategories = null;
      }
    } else if ("education".equals(fieldName)) {
      instance.education = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.getBooleanValue();
    } else if ("experiences".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Experience> collection = new java.util.ArrayList<Experience>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the experience mapper while the parser is on that element's first
          // token. The mapper returns null for an element that is not an object, so the list can
          // hold nulls.
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.experiences = collection;
      } else {
        instance.experiences = null;
      }
    } else if ("experiments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // The strings are collected into a HashSet, so duplicates collapse and the order is lost:
        // ["a","b","a"] gives a set of two.
        java.util.HashSet<String> collection = new java.util.HashSet<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.experiments = collection;
      } else {
        instance.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("has_vk_client".equals(fieldName)) {
      instance.hasVkClient = jsonParser.getBooleanValue();
    } else if ("highlighted_till".equals(fieldName)) {
      instance.highlightedTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("languages".equals(fieldName)) {
      instance.languages = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = (double) jsonParser.getDoubleValue();
    } else if ("medical_record".equals(fieldName)) {
      instance.medicalRecord = jsonParser.getBooleanValue();
    } else if ("nationality".equals(fieldName)) {
      instance.nationality = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getBooleanValue();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("pref_professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Profession> collection = new java.util.ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // pref_professions and professions use the same profession mapper but fill separate
          // lists.
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.prefProfessions = collection;
      } else {
        instance.prefProfessions = null;
      }
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Profession> collection = new java.util.ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection;
      } else {
        instance.professions = null;
      }
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    } else if ("vaccinated".equals(fieldName)) {
      instance.vaccinated = jsonParser.getBooleanValue();
    } else if ("video_resume".equals(fieldName)) {
      instance.videoResume = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state and are written every time, so a candidate without
    // coordinates still emits "long":0.0 and "lat":0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("active_candidate", object.activeCandidate);
    // A reference field is written only when it is non-null, so a null field is left out instead
    // of appearing as a JSON null; parsing that output leaves the field at its default.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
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
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.serialize(object.certificates, jsonGenerator, true);
    }
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.disabilityGroup != null) {
      // The null check comes first because the boxed value is unboxed to a number here.
      jsonGenerator.writeNumberField("disability_group", object.disabilityGroup);
    }
    List<String> list = object.drivingLicenseCategories;
    if (list != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();
      // Null elements are dropped rather than written as JSON null, so a list holding "a", null
      // and "b" becomes ["a","b"] and parses back with two entries.
      for (String element : list) {
        if (element != null) {
          jsonGenerator.writeString(element);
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
    List<Experience> experienceList = object.experiences;
    if (experienceList != null) {
      jsonGenerator.writeFieldName("experiences");
      jsonGenerator.writeStartArray();
      for (Experience element : experienceList) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.Set<String> set = object.experiments;
    if (set != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      // The set's iteration order decides the array order, so the order in which experiments are
      // written is not fixed.
      for (String element : set) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    jsonGenerator.writeBooleanField("has_vk_client", object.hasVkClient);
    if (object.highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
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
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("medical_record", object.medicalRecord);
    if (object.nationality != null) {
      jsonGenerator.writeFieldName("nationality");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.nationality, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    List<Profession> prefProfessionList = object.prefProfessions;
    if (prefProfessionList != null) {
      jsonGenerator.writeFieldName("pref_professions");
      jsonGenerator.writeStartArray();
      for (Profession element : prefProfessionList) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Profession> professionList = object.professions;
    if (professionList != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession element : professionList) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    jsonGenerator.writeBooleanField("vaccinated", object.vaccinated);
    if (object.videoResume != null) {
      jsonGenerator.writeFieldName("video_resume");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.serialize(object.videoResume, jsonGenerator, true);
    }
    // Closes the object only if it was opened above, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
