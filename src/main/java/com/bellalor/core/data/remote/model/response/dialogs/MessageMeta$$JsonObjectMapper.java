/*
 * Converts MessageMeta to and from JSON in the same way as the Message mapper. parse walks one
 * object and passes each key to parseField, and serialize writes the same key back.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageMeta$$JsonObjectMapper extends JsonMapper<MessageMeta> {
    @Override
    public MessageMeta parse(JsonParser jsonParser) throws IOException {
        MessageMeta instance = new MessageMeta();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a JSON null, is skipped and gives null, which Message then
        // stores as its meta.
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
    public void parseField(MessageMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only application_status is read. Every other key is ignored, and skipChildren in parse
        // steps past any nested value it has.
        if ("application_status".equals(fieldName)) {
            instance.applicationStatus = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(MessageMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The key is left out when applicationStatus is null, so an empty object {} is written.
        if (object.applicationStatus != null) {
            jsonGenerator.writeStringField("application_status", object.applicationStatus);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
