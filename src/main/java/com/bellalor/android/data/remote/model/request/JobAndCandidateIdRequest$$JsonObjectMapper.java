/*
 * Converts JobAndCandidateIdRequest to and from JSON with Jackson's streaming parser and
 * generator. parse walks one JSON object field by field and passes each value to parseField, which
 * fills candidateId from "candidate_id" and jobId from "job_id". serialize writes back only the
 * fields that are not null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;

public final class JobAndCandidateIdRequest$$JsonObjectMapper extends JsonMapper<JobAndCandidateIdRequest> {

    @Override
    public JobAndCandidateIdRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        JobAndCandidateIdRequest instance = new JobAndCandidateIdRequest();
        // A fresh parser has no current token yet, so it steps to the first one. A parser already
        // sitting on START_OBJECT, as when this mapper reads a nested value, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField ignores unknown keys. skipChildren then jumps past an unknown nested
            // object or array, so for {"x":{"y":1},"job_id":"7"} the next nextToken lands on
            // job_id rather than inside x.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(JobAndCandidateIdRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("candidate_id".equals(fieldName)) {
            instance.candidateId = jsonParser.getValueAsString(null);
        } else if ("job_id".equals(fieldName)) {
            instance.jobId = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(JobAndCandidateIdRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.candidateId != null) {
            jsonGenerator.writeStringField("candidate_id", object.candidateId);
        }
        if (object.jobId != null) {
            jsonGenerator.writeStringField("job_id", object.jobId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
