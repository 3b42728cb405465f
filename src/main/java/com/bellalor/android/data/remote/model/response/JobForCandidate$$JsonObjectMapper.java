/*
 * Converts JobForCandidate objects to and from JSON through LoganSquare's streaming Jackson API.
 * parse walks one JSON object and hands each key and its value to parseField, which fills the
 * matching field. Keys that parseField does not know are left for parse to skip. Nested objects
 * and list elements go to the mappers of their own types, held in static fields. serialize writes
 * the fields back under the same keys, always emitting primitives and omitting null references,
 * and it reads background and contact phone through the model's fallback getters rather than the
 * raw fields.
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

public final class JobForCandidate$$JsonObjectMapper extends JsonMapper<JobForCandidate> {
    /**
     * Child mappers are looked up once, when this class is initialised, and every parse and
     * serialize call shares them for each nested object or list element of their type.
     */
    private static final JsonMapper<Metro> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Metro.class);
    private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
    private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);
    private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
    private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

    /**
     * Returns null, not an empty instance, when the current value is not an object. A JSON null or
     * an array is skipped whole via skipChildren, so the caller's parser ends past it, and the
     * instance created first is discarded.
     */
    @Override
    public JobForCandidate parse(JsonParser jsonParser) throws IOException {
        JobForCandidate instance = new JobForCandidate();
        // A fresh parser has no current token yet, so one step is taken to reach the opening
        // brace. A parser already positioned on a value, as when a parent mapper calls in, is left
        // where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, steps onto its value and lets parseField read it.
        // skipChildren then jumps over an object or array that parseField ignored, so the next
        // nextToken lands on the following key. When parseField already consumed a nested value,
        // the parser sits on its closing token and skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys are matched exactly and case-sensitively, and a key with no branch leaves its field at
     * the constructor default. Scalar readers coerce rather than fail: getValueAsInt and
     * getValueAsDouble give 0 and getValueAsBoolean gives false for null or unconvertible values,
     * while getValueAsString(null) gives null for a JSON null.
     */
    @Override
    public void parseField(JobForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The key "long" fills longitude. Below, "lat" fills latitude and "id" fills vacancyId.
        if ("long".equals(fieldName)) {
            instance.longitude = (jsonParser.getValueAsDouble());
        } else if ("active_vacancies_qty".equals(fieldName)) {
            instance.activeVacanciesQty = (jsonParser.getValueAsInt());
        } else if ("address".equals(fieldName)) {
            instance.address = (jsonParser.getValueAsString(null));
        } else if ("application".equals(fieldName)) {
            // The parser, positioned on the value's first token, goes to the child mapper, and
            // whatever it returns is stored, null included.
            instance.application = (COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("application_status".equals(fieldName)) {
            instance.applicationStatus = (jsonParser.getValueAsString(null));
        } else if ("available_for_minors".equals(fieldName)) {
            instance.availableForMinors = (jsonParser.getValueAsBoolean());
        } else if ("background".equals(fieldName)) {
            instance.background = (COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("call_only".equals(fieldName)) {
            instance.callOnly = (jsonParser.getValueAsBoolean());
        } else if ("collapse_field".equals(fieldName)) {
            instance.collapseField = (jsonParser.getValueAsString(null));
        } else if ("collapsed_jobs_count".equals(fieldName)) {
            instance.collapsedJobsCount = (jsonParser.getValueAsInt());
        } else if ("company_start_date".equals(fieldName)) {
            instance.companyStartDate = (jsonParser.getValueAsString(null));
        } else if ("contact_phone".equals(fieldName)) {
            instance.contactPhone = (jsonParser.getValueAsString(null));
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = (jsonParser.getValueAsString(null));
        } else if ("custom_profession".equals(fieldName)) {
            instance.customProfession = (jsonParser.getValueAsString(null));
        } else if ("description".equals(fieldName)) {
            instance.description = (jsonParser.getValueAsString(null));
        } else if ("disabilities".equals(fieldName)) {
            instance.disabilities = (jsonParser.getValueAsBoolean());
        } else if ("elevation_plus".equals(fieldName)) {
            instance.elevationPlus = (jsonParser.getValueAsBoolean());
        } else if ("has_application_filter".equals(fieldName)) {
            instance.hasApplicationFilter = (jsonParser.getValueAsBoolean());
        } else if ("has_application_form".equals(fieldName)) {
            instance.hasApplicationForm = (jsonParser.getValueAsBoolean());
        } else if ("has_autoreply".equals(fieldName)) {
            instance.hasAutoreply = (jsonParser.getValueAsBoolean());
        } else if ("hashid".equals(fieldName)) {
            instance.hashId = (jsonParser.getValueAsString(null));
        } else if ("highlighted".equals(fieldName)) {
            instance.highlighted = (jsonParser.getValueAsBoolean());
        } else if ("highlighted_till".equals(fieldName)) {
            instance.highlightedTill = (jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            instance.vacancyId = (jsonParser.getValueAsString(null));
        } else if ("lat".equals(fieldName)) {
            instance.latitude = (jsonParser.getValueAsDouble());
        } else if ("make_first_application".equals(fieldName)) {
            instance.makeFirstApplication = (jsonParser.getValueAsBoolean());
        } else if ("metro".equals(fieldName)) {
            // Only an array is read; null or any other shape sets metros to null rather than to an
            // empty list. Each nextToken steps onto the next element, which the child mapper
            // reads, and its result is added even when null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Metro> collection = new ArrayList<Metro>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Metro mapped = (COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.parse(jsonParser));
                    collection.add(mapped);
                }
                instance.metros = collection;
            } else {
                instance.metros = null;
            }
        } else if ("no_experience".equals(fieldName)) {
            instance.noExperience = (jsonParser.getValueAsBoolean());
        } else if ("parttime".equals(fieldName)) {
            instance.partTime = (jsonParser.getValueAsBoolean());
        } else if ("professions".equals(fieldName)) {
            // Same array handling as metro: a non-array value gives null, and [] gives an empty
            // list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Profession> collection = new ArrayList<Profession>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Profession mapped = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(mapped);
                }
                instance.professions = collection;
            } else {
                instance.professions = null;
            }
        } else if ("recruiter".equals(fieldName)) {
            instance.recruiter = (COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("refreshed_at".equals(fieldName)) {
            instance.refreshedAt = (jsonParser.getValueAsString(null));
        } else if ("remote".equals(fieldName)) {
            instance.remote = (jsonParser.getValueAsBoolean());
        } else if ("requirements".equals(fieldName)) {
            // Elements are read as strings, so numbers become their text and a JSON null element
            // is kept as a null entry. For example, ["A", null] yields a two-item list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String mapped = (jsonParser.getValueAsString(null));
                    collection.add(mapped);
                }
                instance.requirements = collection;
            } else {
                instance.requirements = null;
            }
        } else if ("salary_from".equals(fieldName)) {
            // The explicit VALUE_NULL check keeps "salary_from": null (stored as null) apart from
            // "salary_from": 0 (stored as 0). A non-numeric string still becomes 0 through
            // getValueAsInt.
            instance.salaryFrom = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
        } else if ("salary_period".equals(fieldName)) {
            instance.salaryPeriod = (jsonParser.getValueAsString(null));
        } else if ("salary_to".equals(fieldName)) {
            instance.salaryTo = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
        } else if ("side_job".equals(fieldName)) {
            instance.sideJob = (jsonParser.getValueAsBoolean());
        } else if ("status".equals(fieldName)) {
            instance.status = (jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.title = (jsonParser.getValueAsString(null));
        } else if ("today_views_count".equals(fieldName)) {
            instance.todayViewsCount = (jsonParser.getValueAsInt());
        } else if ("views_count".equals(fieldName)) {
            instance.viewsCount = (jsonParser.getValueAsInt());
        } else if ("watch".equals(fieldName)) {
            instance.watch = (jsonParser.getValueAsBoolean());
        } else if ("with_pro_status".equals(fieldName)) {
            instance.withProStatus = (jsonParser.getValueAsBoolean());
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
     * already opened and will close itself. Nested values are always written with true, so each
     * becomes its own object.
     */
    @Override
    public void serialize(JobForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Numbers and booleans are written unconditionally, so an object parsed from input that
        // lacked "long" still gains "long": 0.0 here. Reference fields are written only when
        // non-null.
        jsonGenerator.writeNumberField("long", object.longitude);
        jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);
        if (object.address != null) {
            jsonGenerator.writeStringField("address", object.address);
        }
        if (object.application != null) {
            jsonGenerator.writeFieldName("application");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
        }
        if (object.applicationStatus != null) {
            jsonGenerator.writeStringField("application_status", object.applicationStatus);
        }
        jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);
        // This reads through getBackground, so when the job's own background is null the
        // recruiter's background is written under "background". Parsing that output then stores it
        // in the job's own field.
        if (object.getBackground() != null) {
            jsonGenerator.writeFieldName("background");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getBackground(), jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("call_only", object.callOnly);
        if (object.collapseField != null) {
            jsonGenerator.writeStringField("collapse_field", object.collapseField);
        }
        jsonGenerator.writeNumberField("collapsed_jobs_count", object.collapsedJobsCount);
        if (object.companyStartDate != null) {
            jsonGenerator.writeStringField("company_start_date", object.companyStartDate);
        }
        // getContactPhone returns the job's phone when it is non-empty, otherwise the recruiter's
        // phone when the recruiter is callable, otherwise null. A contactPhone of "" with no
        // callable recruiter is therefore omitted rather than written as "".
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
        jsonGenerator.writeBooleanField("has_application_filter", object.hasApplicationFilter);
        jsonGenerator.writeBooleanField("has_application_form", object.hasApplicationForm);
        jsonGenerator.writeBooleanField("has_autoreply", object.hasAutoreply);
        if (object.hashId != null) {
            jsonGenerator.writeStringField("hashid", object.hashId);
        }
        jsonGenerator.writeBooleanField("highlighted", object.highlighted);
        if (object.highlightedTill != null) {
            jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
        }
        if (object.vacancyId != null) {
            jsonGenerator.writeStringField("id", object.vacancyId);
        }
        jsonGenerator.writeNumberField("lat", object.latitude);
        jsonGenerator.writeBooleanField("make_first_application", object.makeFirstApplication);
        // Null entries are skipped rather than written as null, so a list of three with one null
        // produces a two-element array. A null list omits the key, and the field then stays null
        // when parsed.
        List<Metro> llist = object.metros;
        if (llist != null) {
            jsonGenerator.writeFieldName("metro");
            jsonGenerator.writeStartArray();
            for (Metro lobject : llist) {
                if (lobject != null) {
                    COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.serialize(lobject, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeBooleanField("no_experience", object.noExperience);
        jsonGenerator.writeBooleanField("parttime", object.partTime);
        List<Profession> lprofessions = object.professions;
        if (lprofessions != null) {
            jsonGenerator.writeFieldName("professions");
            jsonGenerator.writeStartArray();
            for (Profession lobject : lprofessions) {
                if (lobject != null) {
                    COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(lobject, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.recruiter != null) {
            jsonGenerator.writeFieldName("recruiter");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
        }
        if (object.refreshedAt != null) {
            jsonGenerator.writeStringField("refreshed_at", object.refreshedAt);
        }
        jsonGenerator.writeBooleanField("remote", object.remote);
        List<String> lrequirements = object.requirements;
        if (lrequirements != null) {
            jsonGenerator.writeFieldName("requirements");
            jsonGenerator.writeStartArray();
            // Null strings are dropped here as in metro and professions, so the null entries that
            // parseField keeps do not survive a round trip.
            for (String lobject : lrequirements) {
                if (lobject != null) {
                    jsonGenerator.writeString(lobject);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // These null checks mirror the VALUE_NULL handling in parseField: an absent bound is
        // omitted, while 0 is written as 0.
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
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
