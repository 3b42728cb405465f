/*
 * Reads and writes JobForRecruiter.ContactStats as a JSON object holding a single "count" number.
 * parse loops over the keys through parseField, and serialize writes count back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for ContactStats.
 */
public final class JobForRecruiter$ContactStats$$JsonObjectMapper extends JsonMapper<JobForRecruiter.ContactStats> {

    @Override
    public JobForRecruiter.ContactStats parse(JsonParser jsonParser) throws IOException {
        JobForRecruiter.ContactStats instance = new JobForRecruiter.ContactStats();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as null makes parse return null, not a ContactStats with count
        // 0.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array under an ignored key so the loop lands on the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown keys are ignored.
     */
    @Override
    public void parseField(JobForRecruiter.ContactStats instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("count".equals(fieldName)) {
            // A JSON null, or a string that is not a number, gives 0, the same as a missing key.
            instance.count = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(JobForRecruiter.ContactStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // count is written even when it is 0, so a parsed object with no count is written as
        // {"count":0}.
        jsonGenerator.writeNumberField("count", object.count);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
