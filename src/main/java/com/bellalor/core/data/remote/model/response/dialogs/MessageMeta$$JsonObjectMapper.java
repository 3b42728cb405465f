package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Converts MessageMeta to and from JSON.
 */
public final class MessageMeta$$JsonObjectMapper extends JsonMapper<MessageMeta> {
    @Override
    public MessageMeta parse(JsonParser jsonParser) throws IOException {
        MessageMeta instance = new MessageMeta();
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

    @Override
    public void parseField(MessageMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("application_status".equals(fieldName)) {
            instance.applicationStatus = jsonParser.R(null);
        }
    }

    /**
     * A null applicationStatus is left out, so the written object can be empty: {}.
     */
    @Override
    public void serialize(MessageMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.b0();
        }
        if (object.applicationStatus != null) {
            jsonGenerator.f0("application_status", object.applicationStatus);
        }
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
    }
}
