/*
 * Converts a Candidate to and from JSON using Jackson's streaming parser and generator. parse
 * walks one JSON object token by token. For each field, it places the parser on the value and
 * passes the field name to parseField, which fills the matching Candidate field and ignores any
 * name it does not know. serialize writes the fields back under the same JSON names. It always
 * writes primitive fields, and writes object, string and collection fields only when they are
 * non-null. Nested values such as avatar, experiences and professions go to the mappers held in
 * the static fields below, which are fetched from LoganSquare once when the class loads and shared
 * by every call.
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

public final class Candidate$$JsonObjectMapper extends JsonMapper<Candidate> {
  /**
   * Each nested mapper is looked up once here and reused for every parse and serialize call; the
   * Profession mapper serves both pref_professions and professions.
   */
  private static final JsonMapper<Experience> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
  private static final JsonMapper<VideoResume> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoResume.class);
  private static final JsonMapper<CommentForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentForRecruiter.class);
  private static final JsonMapper<Candidate.ProfileScores> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE_PROFILESCORES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.ProfileScores.class);
  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

  /**
   * Returns a new Candidate filled from the JSON object at the parser's position, or null when
   * that position holds anything other than an object. Fields missing from the JSON keep their
   * Java defaults: null, 0, 0.0 or false.
   */
  @Override
  public Candidate parse(JsonParser jsonParser) throws IOException {
    Candidate object = new Candidate();
    // move onto the first token if parsing has not started yet
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object value such as a top-level null, string or array, skipChildren consumes any
    // nested content so the parser ends past the value, and the caller gets null instead of an
    // empty Candidate.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
    // this object, because nested objects are consumed inside parseField or skipped below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, for example an unknown field
      // "stats": {...} or an array field whose value was an object. For scalars, and for values
      // already read to their closing token, this does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Matches the exact, case-sensitive JSON name and sets one field; an unknown name leaves the
   * object unchanged. The getValueAs calls convert rather than fail. JSON null gives false, 0 or
   * 0.0 for primitives and null for strings. A numeric string is coerced, so "views_count": "12"
   * becomes 12.
   */
  @Override
  public void parseField(Candidate object, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "long" fills the longitude field.
    if ("long".equals(fieldName)) {
      object.longitude = jsonParser.getValueAsDouble();
    } else if ("active_candidate".equals(fieldName)) {
      object.activeCandidate = jsonParser.getValueAsBoolean();
    } else if ("address".equals(fieldName)) {
      object.address = jsonParser.getValueAsString(null);
    } else if ("already_contacted".equals(fieldName)) {
      object.alreadyContacted = jsonParser.getValueAsBoolean();
    } else if ("avatar".equals(fieldName)) {
      object.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("birthday".equals(fieldName)) {
      object.birthday = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      object.comment = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("created_at".equals(fieldName)) {
      object.createdAt = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      object.description = jsonParser.getValueAsString(null);
    } else if ("driving_license_categories".equals(fieldName)) {
      // Only a real JSON array builds a list. Any other value, including null or a lone string,
      // sets the field to null rather than wrapping it in a one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null entries are added as null elements here; they are not filtered out.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        object.drivingLicenseCategories = collection1;
      } else {
        object.drivingLicenseCategories = null;
      }
    } else if ("education".equals(fieldName)) {
      object.education = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      object.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      object.confirmed = jsonParser.getValueAsBoolean();
    } else if ("experiences".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Experience> collection3 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Experience mapper reads each element starting on its first token; an element that
          // is not an object is added as whatever that mapper returns.
          Experience item3 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        object.experiences = collection3;
      } else {
        object.experiences = null;
      }
    } else if ("experiments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A HashSet collapses duplicates and drops order, so ["b","a","b"] is stored as the two
        // entries a and b.
        HashSet<String> collection5 = new HashSet<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item5 = jsonParser.getValueAsString(null);
          collection5.add(item5);
        }
        object.experiments = collection5;
      } else {
        object.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      object.firstName = jsonParser.getValueAsString(null);
    } else if ("has_vk_client".equals(fieldName)) {
      object.hasVkClient = jsonParser.getValueAsBoolean();
    } else if ("hidden_recruiters_count".equals(fieldName)) {
      object.hiddenRecruitersCount = jsonParser.getValueAsInt();
    } else if ("highlighted_till".equals(fieldName)) {
      object.highlightedTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsString(null);
    } else if ("languages".equals(fieldName)) {
      object.languages = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      object.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      object.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("last_week_views_count".equals(fieldName)) {
      object.lastWeekViewsCount = jsonParser.getValueAsInt();
    } else if ("lat".equals(fieldName)) {
      object.lat = jsonParser.getValueAsDouble();
    } else if ("medical_record".equals(fieldName)) {
      object.medicalRecord = jsonParser.getValueAsBoolean();
    } else if ("nationality".equals(fieldName)) {
      object.nationality = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("need_registration".equals(fieldName)) {
      object.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("new_views_count".equals(fieldName)) {
      object.newViewsCount = jsonParser.getValueAsInt();
    } else if ("notification_period".equals(fieldName)) {
      // Keeps a JSON null apart from zero by leaving the Integer null; a number such as 7 is boxed
      // as 7.
      object.notificationPeriod = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsInt();
    } else if ("online".equals(fieldName)) {
      object.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      object.phone = jsonParser.getValueAsString(null);
    } else if ("pref_professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection17 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Profession item17 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection17.add(item17);
        }
        object.prefProfessions = collection17;
      } else {
        object.prefProfessions = null;
      }
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection19 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Profession item19 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection19.add(item19);
        }
        object.professions = collection19;
      } else {
        object.professions = null;
      }
    } else if ("profile_fullness".equals(fieldName)) {
      object.profileFullness = jsonParser.getValueAsInt();
    } else if ("profile_scores".equals(fieldName)) {
      object.profileScores = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("updated_at".equals(fieldName)) {
      object.updatedAt = jsonParser.getValueAsString(null);
    } else if ("video_resume".equals(fieldName)) {
      object.videoResume = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views_count".equals(fieldName)) {
      object.viewsCount = jsonParser.getValueAsInt();
    } else if ("years_of_experience".equals(fieldName)) {
      object.yearsOfExperience = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the Candidate's fields as JSON. When writeStartAndEnd is false, no braces are written,
   * so a caller can place these fields inside an object it has already opened.
   */
  @Override
  public void serialize(Candidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written every time, so a Candidate whose source JSON lacked "long"
    // still serializes "long": 0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("active_candidate", object.activeCandidate);
    // Null strings and objects are omitted rather than written as JSON null; parsing the output
    // leaves those fields null, so null survives a round trip.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // Nested values are written with writeStartAndEnd true, so each gets its own braces after
      // its field name.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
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
    // A null list omits the key and an empty list writes []. Null elements are skipped, so a
    // parsed ["B", null] is written back as ["B"].
    java.util.List<String> lister4 = object.drivingLicenseCategories;
    if (lister4 != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();
      for (String element1 : lister4) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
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
    java.util.List<Experience> lister7 = object.experiences;
    if (lister7 != null) {
      jsonGenerator.writeFieldName("experiences");
      jsonGenerator.writeStartArray();
      for (Experience element2 : lister7) {
        if (element2 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Elements are written in the HashSet's iteration order, which need not match the order they
    // arrived in.
    java.util.Set<String> sets9 = object.experiments;
    if (sets9 != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      for (String element3 : sets9) {
        if (element3 != null) {
          jsonGenerator.writeString(element3);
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
    // Written only when non-null, which also keeps the Integer from being unboxed when it is null.
    if (object.notificationPeriod != null) {
      jsonGenerator.writeNumberField("notification_period", object.notificationPeriod);
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    java.util.List<Profession> lister2517 = object.prefProfessions;
    if (lister2517 != null) {
      jsonGenerator.writeFieldName("pref_professions");
      jsonGenerator.writeStartArray();
      for (Profession element4 : lister2517) {
        if (element4 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<Profession> lister9 = object.professions;
    if (lister9 != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession element5 : lister9) {
        if (element5 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("profile_fullness", object.profileFullness);
    if (object.profileScores != null) {
      jsonGenerator.writeFieldName("profile_scores");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.serialize(object.profileScores, jsonGenerator, true);
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    if (object.videoResume != null) {
      jsonGenerator.writeFieldName("video_resume");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.serialize(object.videoResume, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("views_count", object.viewsCount);
    if (object.yearsOfExperience != null) {
      jsonGenerator.writeStringField("years_of_experience", object.yearsOfExperience);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
