/*
 * Converts JobIdRequest to and from JSON. parse reads one object field by field through
 * parseField, and serialize writes job_id plus the coordinates under the keys "long" and "lat".
 * Each field that is null is left out.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;

public final class JobIdRequest$$JsonObjectMapper extends JsonMapper<JobIdRequest> {

    @Override
    public JobIdRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        JobIdRequest instance = new JobIdRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any token other than START_OBJECT, such as a JSON null, yields null. skipChildren first
        // steps over the value if it is an array.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(JobIdRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("long".equals(fieldName)) {
            // A JSON null keeps longitude null instead of being read as a number. Any other token
            // is read as a double and boxed.
            instance.longitude = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Double) jsonParser.getDoubleValue() : null;
        } else if ("job_id".equals(fieldName)) {
            instance.jobId = jsonParser.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Double) jsonParser.getDoubleValue() : null;
        }
    }


    @Override
    public void serialize(JobIdRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        // When writeStartAndEnd is false, the caller has already opened the enclosing object and
        // these fields are appended to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null coordinates are skipped, so a request holding only jobId "42" serializes as
        // {"job_id":"42"}.
        if (object.longitude != null) {
            jsonGenerator.writeNumberField("long", object.longitude);
        }
        if (object.jobId != null) {
            jsonGenerator.writeStringField("job_id", object.jobId);
        }
        if (object.lat != null) {
            jsonGenerator.writeNumberField("lat", object.lat);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
