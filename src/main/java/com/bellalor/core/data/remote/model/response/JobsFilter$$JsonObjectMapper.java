/*
 * Converts JobsFilter objects to and from JSON as a LoganSquare JsonMapper, using a streaming
 * Jackson parser and generator. parse walks the object's keys in whatever order they arrive and
 * hands each value to parseField. parseField matches the key and stores the value on the matching
 * field; unknown keys fall through every branch and are ignored. serialize writes the fields back
 * under the same keys. It always emits primitive fields and omits reference fields that are null,
 * so a null reference round-trips as a missing key, which parses back to null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JobsFilter$$JsonObjectMapper extends JsonMapper<JobsFilter> {
    @Override
    // com.bluelinelabs.logansquare.JsonMapper
    public JobsFilter parse(JsonParser jsonParser) throws IOException {
        JobsFilter jobsFilter = new JobsFilter();
        // A null current token means the parser has not been advanced yet, so it is moved onto the
        // first token before the object check below.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null, not an empty filter, when the input is not a JSON object. skipChildren
        // first steps over that value, such as an array, so the caller's parser ends up past it.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key. nextToken lands on FIELD_NAME and the second nextToken moves to
        // its value. skipChildren afterwards steps over any object or array value that parseField
        // left unread, such as one under an unknown key. On a scalar, or on the END_ARRAY left by
        // the metro branch, it does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.currentName();
            jsonParser.nextToken();
            parseField(jobsFilter, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return jobsFilter;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(JobsFilter jobsFilter, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively; "long" and "lat" are the wire names for
        // longitude and latitude. Primitive fields use Jackson's coercing getters, so a JSON null
        // yields false from getValueAsBoolean and 0.0 from getValueAsDouble instead of throwing.
        // String fields use getValueAsString(null), so a JSON null stores null.
        if ("long".equals(fieldName)) {
            jobsFilter.longitude = jsonParser.getValueAsDouble();
        } else if ("address".equals(fieldName)) {
            jobsFilter.address = jsonParser.getValueAsString(null);
        } else if ("available_for_minors".equals(fieldName)) {
            jobsFilter.availableForMinors = jsonParser.getValueAsBoolean();
        } else if ("category_id".equals(fieldName)) {
            jobsFilter.categoryId = jsonParser.getValueAsString(null);
        } else if ("category_name".equals(fieldName)) {
            jobsFilter.categoryName = jsonParser.getValueAsString(null);
        } else if ("category_slug".equals(fieldName)) {
            jobsFilter.categorySlug = jsonParser.getValueAsString(null);
        } else if ("city_name".equals(fieldName)) {
            jobsFilter.cityName = jsonParser.getValueAsString(null);
        } else if ("disabilities".equals(fieldName)) {
            jobsFilter.disabilities = jsonParser.getValueAsBoolean();
        } else if ("distance_to".equals(fieldName)) {
            // distanceTo is a boxed Integer, so an explicit JSON null is kept as null instead of
            // being coerced. remote and watch follow the same pattern with Boolean.
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                jobsFilter.distanceTo = null;
            } else {
                jobsFilter.distanceTo = Integer.valueOf(jsonParser.getIntValue());
            }
        } else if ("key_word".equals(fieldName)) {
            jobsFilter.keyWord = jsonParser.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            jobsFilter.latitude = jsonParser.getValueAsDouble();
        } else if ("metro".equals(fieldName)) {
            // Only an array is read into a list; any other value, including JSON null, sets metro
            // to null. Each element is read with getValueAsString(null), so ["a", null] becomes a
            // two-entry list whose second entry is null.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> metro = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    metro.add(jsonParser.getValueAsString(null));
                }
                jobsFilter.metro = metro;
            } else {
                jobsFilter.metro = null;
            }
        } else if ("no_experience".equals(fieldName)) {
            jobsFilter.noExperience = jsonParser.getValueAsBoolean();
        } else if ("parttime".equals(fieldName)) {
            jobsFilter.partTime = jsonParser.getValueAsBoolean();
        } else if ("remote".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                jobsFilter.remote = null;
            } else {
                jobsFilter.remote = Boolean.valueOf(jsonParser.getValueAsBoolean());
            }
        } else if ("salary_from".equals(fieldName)) {
            jobsFilter.salaryFrom = jsonParser.getIntValue();
        } else if ("salary_period".equals(fieldName)) {
            jobsFilter.salaryPeriod = jsonParser.getValueAsString(null);
        } else if ("side_job".equals(fieldName)) {
            jobsFilter.sideJob = jsonParser.getValueAsBoolean();
        } else if ("watch".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                jobsFilter.watch = null;
            } else {
                jobsFilter.watch = Boolean.valueOf(jsonParser.getValueAsBoolean());
            }
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(JobsFilter jobsFilter, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the caller must already have opened an object, and the
        // fields are written into it without braces. The same flag decides whether the object is
        // closed at the end.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are written unconditionally, so a filter with no coordinates still
        // sends "long": 0.0 and "lat": 0.0.
        jsonGenerator.writeNumberField("long", jobsFilter.longitude);
        if (jobsFilter.address != null) {
            jsonGenerator.writeStringField("address", jobsFilter.address);
        }
        jsonGenerator.writeBooleanField("available_for_minors", jobsFilter.availableForMinors);
        if (jobsFilter.categoryId != null) {
            jsonGenerator.writeStringField("category_id", jobsFilter.categoryId);
        }
        if (jobsFilter.categoryName != null) {
            jsonGenerator.writeStringField("category_name", jobsFilter.categoryName);
        }
        if (jobsFilter.categorySlug != null) {
            jsonGenerator.writeStringField("category_slug", jobsFilter.categorySlug);
        }
        if (jobsFilter.cityName != null) {
            jsonGenerator.writeStringField("city_name", jobsFilter.cityName);
        }
        jsonGenerator.writeBooleanField("disabilities", jobsFilter.disabilities);
        if (jobsFilter.distanceTo != null) {
            // distanceTo is unboxed here, and the null check above is what keeps the unboxing from
            // throwing.
            jsonGenerator.writeNumberField("distance_to", jobsFilter.distanceTo);
        }
        if (jobsFilter.keyWord != null) {
            jsonGenerator.writeStringField("key_word", jobsFilter.keyWord);
        }
        jsonGenerator.writeNumberField("lat", jobsFilter.latitude);
        if (jobsFilter.metro != null) {
            jsonGenerator.writeFieldName("metro");
            jsonGenerator.writeStartArray();
            // Null stations are dropped rather than written as JSON null, so the list ["a", null,
            // "b"] is sent as ["a","b"].
            for (String station : jobsFilter.metro) {
                if (station != null) {
                    jsonGenerator.writeString(station);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeBooleanField("no_experience", jobsFilter.noExperience);
        jsonGenerator.writeBooleanField("parttime", jobsFilter.partTime);
        if (jobsFilter.remote != null) {
            jsonGenerator.writeBooleanField("remote", jobsFilter.remote.booleanValue());
        }
        jsonGenerator.writeNumberField("salary_from", jobsFilter.salaryFrom);
        if (jobsFilter.salaryPeriod != null) {
            jsonGenerator.writeStringField("salary_period", jobsFilter.salaryPeriod);
        }
        jsonGenerator.writeBooleanField("side_job", jobsFilter.sideJob);
        if (jobsFilter.watch != null) {
            jsonGenerator.writeBooleanField("watch", jobsFilter.watch.booleanValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
