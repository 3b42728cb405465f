package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SupportTicketRequest$$JsonObjectMapper extends JsonMapper<SupportTicketRequest> {
    @Override
    public SupportTicketRequest parse(JsonParser jsonParser) throws IOException {
        SupportTicketRequest instance = new SupportTicketRequest();
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        // Input that is not an object, JSON null included, returns null rather than an empty
        // request.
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

    @Override
    public void parseField(SupportTicketRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly in snake_case. Unknown keys are ignored and a repeated key
        // keeps its last value.
        if ("description".equals(fieldName)) {
            instance.description = jsonParser.R(null);
        } else if ("email".equals(fieldName)) {
            instance.email = jsonParser.R(null);
        } else if ("topic_id".equals(fieldName)) {
            instance.topicId = jsonParser.R(null);
        } else if ("topic_type".equals(fieldName)) {
            instance.topicType = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(SupportTicketRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // With false, the caller provides the enclosing braces.
        if (writeStartAndEnd) {
            generator.b0();
        }

        // Null strings are left out instead of being written as null. The keys are written in this
        // fixed alphabetical order, whatever the field order.
        String str = object.description;
        if (str != null) {
            generator.f0("description", str);
        }

        str = object.email;
        if (str != null) {
            generator.f0("email", str);
        }

        str = object.topicId;
        if (str != null) {
            generator.f0("topic_id", str);
        }

        str = object.topicType;
        if (str != null) {
            generator.f0("topic_type", str);
        }

        if (writeStartAndEnd) {
            generator.v();
        }
    }
}
