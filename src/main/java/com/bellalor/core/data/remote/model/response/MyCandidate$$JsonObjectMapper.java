/*
 * Converts MyCandidate objects to and from JSON as a LoganSquare JsonMapper, using a Jackson
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField. parseField matches the key against a fixed list, stores the value in the matching
 * field, and delegates nested objects and list elements to the static mappers for the nested
 * types. serialize writes the fields back under the same keys: primitives are always written,
 * while object, string and list fields are written only when non-null. The key strings in
 * parseField and serialize must stay identical, or a value written by one is ignored by the other.
 */
package com.bellalor.core.data.remote.model.response;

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
     * Mappers for the nested types are looked up from LoganSquare once, when this class is
     * initialised, and shared by every parse and serialize call. The one Profession mapper serves
     * both the professions and pref_professions lists.
     */
    private static final JsonMapper<CandidateCertificates> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateCertificates.class);
    private static final JsonMapper<Experience> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);
    private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
    private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);
    private static final JsonMapper<MyCandidate.ProfileScores> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.ProfileScores.class);
    private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
    private static final JsonMapper<VideoResume> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoResume.class);
    
    @Override
    public MyCandidate parse(JsonParser jsonParser) throws IOException {
        MyCandidate instance = new MyCandidate();
        // A fresh parser has no current token yet, so advancing once puts it on the first token. A
        // parser already sitting on a value, as in the nested calls from parseField, is left where
        // it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or a number, yields null rather than
        // an empty MyCandidate. skipChildren consumes an object or array value whole, so the
        // caller resumes after it; for a scalar it does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key. nextToken lands on FIELD_NAME, the second nextToken moves onto
        // its value, and parseField consumes that value. For {"id":"7"} the loop runs once,
        // setting id to "7", and then stops on END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField did not read, such as one under an
            // unknown key, so that the next nextToken lands on the following key. After a value
            // that parseField did consume, the parser sits on a scalar or an END token, and this
            // call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    /**
     * Keys not listed here are ignored, and their fields keep their current values.
     * getBooleanValue, getIntValue and getDoubleValue accept only a boolean or numeric token and
     * throw on anything else, JSON null included, which aborts the whole parse.
     * getValueAsString(null) gives null for JSON null and for an object or array value.
     */
    @Override
    public void parseField(MyCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("long".equals(fieldName)) {
            // The JSON key "long" holds the longitude; "lat", further down, holds the latitude.
            instance.longitude = jsonParser.getDoubleValue();
        } else if ("active_candidate".equals(fieldName)) {
            instance.activeCandidate = jsonParser.getBooleanValue();
        } else if ("address".equals(fieldName)) {
            instance.address = jsonParser.getValueAsString(null);
        } else if ("agreement_fl_ru".equals(fieldName)) {
            instance.agreementFlRu = jsonParser.getBooleanValue();
        } else if ("avatar".equals(fieldName)) {
            instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("banned".equals(fieldName)) {
            instance.banned = jsonParser.getBooleanValue();
        } else if ("birthday".equals(fieldName)) {
            instance.birthday = jsonParser.getValueAsString(null);
        } else if ("candidate_status".equals(fieldName)) {
            instance.candidateStatus = jsonParser.getValueAsString(null);
        } else if ("certificates".equals(fieldName)) {
            instance.certificates = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("disability_group".equals(fieldName)) {
            // disability_group is the one numeric key that accepts JSON null, which maps to a null
            // Integer. A number such as 2 is boxed to 2.
            Integer tempValue = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getIntValue() : null;
            instance.disabilityGroup = tempValue;
        } else if ("driving_license_categories".equals(fieldName)) {
            // An array becomes a new list in source order, with JSON null elements kept as null
            // entries. Any non-array value, JSON null included, sets the field to null rather than
            // to an empty list. The same pattern repeats for each list and set key below.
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
            instance.confirmed = jsonParser.getBooleanValue();
        } else if ("experiences".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Experience> list = new ArrayList<Experience>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is passed to the Experience mapper while the parser sits on
                    // that element's first token. The loop then advances from wherever that mapper
                    // leaves the parser.
                    list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.experiences = list;
            } else {
                instance.experiences = null;
            }
        } else if ("experiments".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Experiments are gathered into a HashSet, so a repeated string such as ["a","a"]
                // is stored once, and the order of the array is not kept.
                HashSet<String> set = new HashSet<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    set.add(jsonParser.getValueAsString(null));
                }
                instance.experiments = set;
            } else {
                instance.experiments = null;
            }
        } else if ("first_name".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null);
        } else if ("has_vk_client".equals(fieldName)) {
            instance.hasVkClient = jsonParser.getBooleanValue();
        } else if ("hidden_recruiters_count".equals(fieldName)) {
            // Counts are read as int, so a JSON number beyond int range makes getIntValue throw.
            instance.hiddenRecruitersCount = jsonParser.getIntValue();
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
            instance.lastWeekViewsCount = jsonParser.getIntValue();
        } else if ("lat".equals(fieldName)) {
            instance.latitude = jsonParser.getDoubleValue();
        } else if ("medical_record".equals(fieldName)) {
            instance.medicalRecord = jsonParser.getBooleanValue();
        } else if ("nationality".equals(fieldName)) {
            instance.nationality = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("has_resume".equals(fieldName)) {
            // has_resume and search_dialogs_shown use getValueAsBoolean, which converts instead of
            // throwing. JSON null, objects and unrecognised text give false, a number gives true
            // when it is non-zero, and the text "true" gives true.
            instance.hasResume = jsonParser.getValueAsBoolean();
        } else if ("need_registration".equals(fieldName)) {
            instance.needRegistration = jsonParser.getBooleanValue();
        } else if ("search_dialogs_shown".equals(fieldName)) {
            instance.searchDialogsShown = jsonParser.getValueAsBoolean();
        } else if ("new_views_count".equals(fieldName)) {
            instance.newViewsCount = jsonParser.getIntValue();
        } else if ("online".equals(fieldName)) {
            instance.online = jsonParser.getBooleanValue();
        } else if ("phone".equals(fieldName)) {
            instance.phone = jsonParser.getValueAsString(null);
        } else if ("pref_professions".equals(fieldName)) {
            // The JSON key here is pref_professions, although the field is preferredProfessions.
            // It fills a list separate from professions, even though both use the same mapper.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Profession> list = new ArrayList<Profession>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.preferredProfessions = list;
            } else {
                instance.preferredProfessions = null;
            }
        } else if ("professions".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Profession> list = new ArrayList<Profession>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.professions = list;
            } else {
                instance.professions = null;
            }
        } else if ("profile_fullness".equals(fieldName)) {
            instance.profileFullness = jsonParser.getIntValue();
        } else if ("profile_scores".equals(fieldName)) {
            instance.profileScores = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("updated_at".equals(fieldName)) {
            instance.updatedAt = jsonParser.getValueAsString(null);
        } else if ("vaccinated".equals(fieldName)) {
            instance.vaccinated = jsonParser.getBooleanValue();
        } else if ("video_resume".equals(fieldName)) {
            instance.videoResume = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("views_count".equals(fieldName)) {
            instance.viewsCount = jsonParser.getIntValue();
        }
    }
    
    /**
     * With writeStartAndEnd false, only the key/value pairs are written, so the caller must
     * already have opened an object and must close it. Nested values below are always written with
     * true, so each one becomes a complete object.
     */
    @Override
    public void serialize(MyCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields have no null state and are written every time. A default 0 or false
        // therefore appears as an explicit value, which parse reads back.
        jsonGenerator.writeNumberField("long", object.longitude);
        jsonGenerator.writeBooleanField("active_candidate", object.activeCandidate);
        if (object.address != null) {
            jsonGenerator.writeStringField("address", object.address);
        }
        jsonGenerator.writeBooleanField("agreement_fl_ru", object.agreementFlRu);
        if (object.avatar != null) {
            jsonGenerator.writeFieldName("avatar");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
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
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.serialize(object.certificates, jsonGenerator, true);
        }
        if (object.createdAt != null) {
            jsonGenerator.writeStringField("created_at", object.createdAt);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        // A null disabilityGroup is omitted rather than written as JSON null, and parse then
        // leaves the field null.
        if (object.disabilityGroup != null) {
            jsonGenerator.writeNumberField("disability_group", object.disabilityGroup);
        }
        // A null list omits the key entirely, while an empty list is written as []. Null elements
        // are skipped, so a list parsed from ["B",null] is written back as ["B"].
        List<String> lstDrivingLicenseCategories = object.drivingLicenseCategories;
        if (lstDrivingLicenseCategories != null) {
            jsonGenerator.writeFieldName("driving_license_categories");
            jsonGenerator.writeStartArray();
            for (String elementDrivingLicenseCategories : lstDrivingLicenseCategories) {
                if (elementDrivingLicenseCategories != null) {
                    jsonGenerator.writeString(elementDrivingLicenseCategories);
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
        List<Experience> lstExperiences = object.experiences;
        if (lstExperiences != null) {
            jsonGenerator.writeFieldName("experiences");
            jsonGenerator.writeStartArray();
            for (Experience elementExperiences : lstExperiences) {
                if (elementExperiences != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(elementExperiences, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The set is written in HashSet iteration order, which need not match the order of the
        // array it was parsed from.
        Set<String> setExperiments = object.experiments;
        if (setExperiments != null) {
            jsonGenerator.writeFieldName("experiments");
            jsonGenerator.writeStartArray();
            for (String elementExperiments : setExperiments) {
                if (elementExperiments != null) {
                    jsonGenerator.writeString(elementExperiments);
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
        jsonGenerator.writeNumberField("lat", object.latitude);
        jsonGenerator.writeBooleanField("medical_record", object.medicalRecord);
        if (object.nationality != null) {
            jsonGenerator.writeFieldName("nationality");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.nationality, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("has_resume", object.hasResume);
        jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
        jsonGenerator.writeBooleanField("search_dialogs_shown", object.searchDialogsShown);
        jsonGenerator.writeNumberField("new_views_count", object.newViewsCount);
        jsonGenerator.writeBooleanField("online", object.online);
        if (object.phone != null) {
            jsonGenerator.writeStringField("phone", object.phone);
        }
        List<Profession> lstPreferredProfessions = object.preferredProfessions;
        if (lstPreferredProfessions != null) {
            jsonGenerator.writeFieldName("pref_professions");
            jsonGenerator.writeStartArray();
            for (Profession elementPreferredProfessions : lstPreferredProfessions) {
                if (elementPreferredProfessions != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(elementPreferredProfessions, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Profession> lstProfessions = object.professions;
        if (lstProfessions != null) {
            jsonGenerator.writeFieldName("professions");
            jsonGenerator.writeStartArray();
            for (Profession elementProfessions : lstProfessions) {
                if (elementProfessions != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(elementProfessions, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("profile_fullness", object.profileFullness);
        if (object.profileScores != null) {
            jsonGenerator.writeFieldName("profile_scores");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE_PROFILESCORES__JSONOBJECTMAPPER.serialize(object.profileScores, jsonGenerator, true);
        }
        if (object.updatedAt != null) {
            jsonGenerator.writeStringField("updated_at", object.updatedAt);
        }
        jsonGenerator.writeBooleanField("vaccinated", object.vaccinated);
        if (object.videoResume != null) {
            jsonGenerator.writeFieldName("video_resume");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.serialize(object.videoResume, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("views_count", object.viewsCount);
        // Closes the object only when this call opened it, so start and end stay paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
