/*
 * Reads and writes JobForRecruiter.PeriodStats, three integer counters (contacts, responses,
 * views), as a flat JSON object. parse feeds each key to parseField, and serialize writes all
 * three back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for PeriodStats.
 */
public final class JobForRecruiter$PeriodStats$$JsonObjectMapper extends JsonMapper<JobForRecruiter.PeriodStats> {

    @Override
    public JobForRecruiter.PeriodStats parse(JsonParser jsonParser) throws IOException {
        JobForRecruiter.PeriodStats instance = new JobForRecruiter.PeriodStats();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for anything but an object, so callers must expect null rather than a
        // zeroed PeriodStats.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested values of ignored keys so the next iteration reads a key name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown keys are ignored.
     */
    @Override
    public void parseField(JobForRecruiter.PeriodStats instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contacts".equals(fieldName)) {
            // Each counter is 0 when its key is missing, null or not numeric, so {"views":"12"}
            // gives views 12 and the other two 0.
            instance.contacts = jsonParser.getValueAsInt();
        } else if ("responses".equals(fieldName)) {
            instance.responses = jsonParser.getValueAsInt();
        } else if ("views".equals(fieldName)) {
            instance.views = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(JobForRecruiter.PeriodStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // All three counters are written unconditionally, so a missing input key comes back as an
        // explicit 0.
        jsonGenerator.writeNumberField("contacts", object.contacts);
        jsonGenerator.writeNumberField("responses", object.responses);
        jsonGenerator.writeNumberField("views", object.views);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
