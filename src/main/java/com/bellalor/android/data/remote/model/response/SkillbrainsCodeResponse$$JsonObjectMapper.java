/*
 * Converts between a JSON object and SkillbrainsCodeResponse, reading and writing only the
 * "certificate_type" key. parse walks the object's keys one at a time and hands each to
 * parseField; serialize writes the field back, with or without the surrounding braces.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkillbrainsCodeResponse$$JsonObjectMapper extends JsonMapper<SkillbrainsCodeResponse> {
    @Override
    public SkillbrainsCodeResponse parse(JsonParser jsonParser) throws IOException {
        SkillbrainsCodeResponse instance = new SkillbrainsCodeResponse();
        // A fresh parser has no current token yet, so it is advanced once to reach the object's
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // gives null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array under the current key, so unknown structured fields
            // do not throw the loop off.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkillbrainsCodeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("certificate_type".equals(fieldName)) {
            // getValueAsString(null) returns null for a value that is not a scalar, such as an
            // object, so certificateType stays null in that case.
            instance.certificateType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkillbrainsCodeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null type is left out instead of being written as JSON null.
        if (object.certificateType != null) {
            jsonGenerator.writeStringField("certificate_type", object.certificateType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
