/*
 * Reads and writes PushTokenRequest as JSON with the same key-by-key loop as the other request
 * mappers, handling a plain token string and a nested adjust object. The nested object is handed
 * to a Device.Adjust mapper that is looked up once through LoganSquare and kept in a static field,
 * so parse and serialize both reuse it.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushTokenRequest$$JsonObjectMapper extends JsonMapper<PushTokenRequest> {
    private static final JsonMapper<Device.Adjust> ADJUST_MAPPER = LoganSquare.mapperFor(Device.Adjust.class);

    @Override
    public PushTokenRequest parse(JsonParser jsonParser) throws IOException {
        // The new instance already carries the default adjust value from its field initializer; it
        // is replaced only when the JSON has an adjust key.
        PushTokenRequest instance = new PushTokenRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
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
    public void parseField(PushTokenRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("adjust".equals(fieldName)) {
            // The parser sits on the nested value's first token, so the Adjust mapper reads the
            // whole nested value from there.
            instance.adjust = ADJUST_MAPPER.parse(jsonParser);
        } else if ("token".equals(fieldName)) {
            instance.token = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PushTokenRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.adjust != null) {
            jsonGenerator.writeFieldName("adjust");
            // Passing true makes the nested mapper write its own opening and closing braces after
            // the key.
            ADJUST_MAPPER.serialize(object.adjust, jsonGenerator, true);
        }
        if (object.token != null) {
            jsonGenerator.writeStringField("token", object.token);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
