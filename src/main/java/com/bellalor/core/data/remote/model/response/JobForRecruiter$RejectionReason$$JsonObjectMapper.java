package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for RejectionReason. Only advice, description and title are mapped.
 */
public final class JobForRecruiter$RejectionReason$$JsonObjectMapper extends JsonMapper<JobForRecruiter.RejectionReason> {

    @Override
    public JobForRecruiter.RejectionReason parse(JsonParser jsonParser) throws IOException {
        JobForRecruiter.RejectionReason instance = new JobForRecruiter.RejectionReason();
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        if (jsonParser.q() != JsonToken.START_OBJECT) {
            jsonParser.W();
            return null;
        }
        while (jsonParser.U() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.U();
            parseField(instance, fieldName, jsonParser);
            jsonParser.W();
        }
        return instance;
    }

    /**
     * Unknown keys are ignored.
     */
    @Override
    public void parseField(JobForRecruiter.RejectionReason instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("advice".equals(fieldName)) {
            instance.advice = jsonParser.R(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.R(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(JobForRecruiter.RejectionReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.b0();
        }

        // Null strings are omitted; after parsing they come back null again.
        String advice = object.advice;
        if (advice != null) {
            jsonGenerator.f0("advice", advice);
        }

        String description = object.description;
        if (description != null) {
            jsonGenerator.f0("description", description);
        }

        String title = object.title;
        if (title != null) {
            jsonGenerator.f0("title", title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
    }
}
