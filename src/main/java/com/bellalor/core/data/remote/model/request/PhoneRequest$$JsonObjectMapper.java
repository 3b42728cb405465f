/*
 * Reads and writes PhoneRequest, whose only property is a nested phone object handled by the Phone
 * mapper from the response model package. parse accepts an object and passes each of its fields to
 * parseField. serialize emits "phone" only when it is set and lets the Phone mapper write its
 * braces.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Phone;

import java.io.IOException;

public final class PhoneRequest$$JsonObjectMapper extends JsonMapper<PhoneRequest> {
    /**
     * Fetched once when the class loads and shared by parse and serialize.
     */
    private static final JsonMapper<Phone> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);

    @Override
    public PhoneRequest parse(JsonParser jsonParser) throws IOException {
        PhoneRequest instance = new PhoneRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object returns null, and any array it starts is skipped.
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
    public void parseField(PhoneRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("phone".equals(fieldName)) {
            // Keys other than "phone" are ignored here and skipped by the loop in parse.
            instance.phone = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PhoneRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.phone != null) {
            jsonGenerator.writeFieldName("phone");
            // True because the phone is a nested object that needs its own braces.
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.phone, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
