/*
 * Converts a job's rejection reason (advice, description and title) to and from JSON. parse takes
 * one JSON object and passes each key to parseField, which fills the matching string field and
 * ignores other keys. serialize writes each non-null field back under the same key.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobForRecruiter$RejectionReason$$JsonObjectMapper extends JsonMapper<JobForRecruiter.RejectionReason> {

    @Override
    public JobForRecruiter.RejectionReason parse(JsonParser jsonParser) throws IOException {
        JobForRecruiter.RejectionReason instance = new JobForRecruiter.RejectionReason();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, is skipped and yields null, which the job mapper
        // stores as "no rejection reason".
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(JobForRecruiter.RejectionReason instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Each value is read with getValueAsString(null), so JSON null, an object or an array
        // leaves the field null.
        if ("advice".equals(fieldName)) {
            instance.advice = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(JobForRecruiter.RejectionReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out, so a reason with only a title serializes as {"title":...}.
        String advice = object.advice;
        if (advice != null) {
            jsonGenerator.writeStringField("advice", advice);
        }

        String description = object.description;
        if (description != null) {
            jsonGenerator.writeStringField("description", description);
        }

        String title = object.title;
        if (title != null) {
            jsonGenerator.writeStringField("title", title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
