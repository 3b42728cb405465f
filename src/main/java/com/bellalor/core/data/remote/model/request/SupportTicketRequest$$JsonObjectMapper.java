/*
 * Reads and writes a support ticket as a flat JSON object with the string keys description, email,
 * topic_id and topic_type. parse starts from an empty SupportTicketRequest built with the
 * no-argument constructor and lets parseField fill each recognised key. serialize writes the set
 * fields in that alphabetical order and leaves out the rest.
 */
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
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Input that is not an object, for example null, returns null, so the result of parse
            // can be null.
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
    public void parseField(SupportTicketRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            // Each branch stores the value's text, or null for JSON null, and a repeated key
            // overwrites the earlier value.
            instance.description = jsonParser.getValueAsString(null);
        } else if ("email".equals(fieldName)) {
            instance.email = jsonParser.getValueAsString(null);
        } else if ("topic_id".equals(fieldName)) {
            instance.topicId = jsonParser.getValueAsString(null);
        } else if ("topic_type".equals(fieldName)) {
            instance.topicType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SupportTicketRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        String str = object.description;
        if (str != null) {
            generator.writeStringField("description", str);
        }

        str = object.email;
        // The three-argument constructor never sets email, so a ticket built with it has no
        // "email" key in the output.
        if (str != null) {
            generator.writeStringField("email", str);
        }

        str = object.topicId;
        if (str != null) {
            generator.writeStringField("topic_id", str);
        }

        str = object.topicType;
        if (str != null) {
            generator.writeStringField("topic_type", str);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
