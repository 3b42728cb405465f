/*
 * Maps PayDataRequest.Action to and from JSON, including its limits map of string keys to nullable
 * integers. parse walks the object's fields through parseField. serialize writes the string fields
 * and limits only when they are non-null, but it always writes count and existing_vas, because
 * both are primitives with no null state.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Map;

public final class PayDataRequest$Action$$JsonObjectMapper extends JsonMapper<PayDataRequest.Action> {

    @Override
    public PayDataRequest.Action parse(JsonParser jsonParser) throws java.io.IOException {
        // A new Action starts with count 1, so when the "count" key is missing, 1 stays in place
        // after parsing.
        PayDataRequest.Action instance = new PayDataRequest.Action();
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
    public void parseField(PayDataRequest.Action instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("action".equals(fieldName)) {
            instance.action = jsonParser.getValueAsString(null);
        } else if ("count".equals(fieldName)) {
            // Jackson's getValueAsLong returns 0 for values it cannot convert, so "count": null
            // becomes 0, unlike a missing key.
            instance.count = jsonParser.getValueAsLong();
        } else if ("existing_vas".equals(fieldName)) {
            // getValueAsBoolean gives false for null or for values it cannot convert, and true for
            // a non-zero integer.
            instance.existing_vas = jsonParser.getValueAsBoolean();
        } else if ("fias_id".equals(fieldName)) {
            instance.fias_id = jsonParser.getValueAsString(null);
        } else if ("job_id".equals(fieldName)) {
            instance.job_id = jsonParser.getValueAsString(null);
        } else if ("limits".equals(fieldName)) {
            // Any value that is not an object, including null, sets limits to null instead of to
            // an empty map.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                java.util.Map<String, Integer> limits = new java.util.HashMap<String, Integer>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside this loop the current token is a field name, so getText returns the
                    // key.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    Integer value;
                    // JSON null values are stored as null entries, so {"a": null, "b": 3} yields a
                    // map with a mapped to null and b mapped to 3.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        // getValueAsInt also converts other scalars; for example, the string "5"
                        // becomes 5.
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                    }
                    limits.put(key, value);
                }
                instance.limits = limits;
            } else {
                instance.limits = null;
            }
        } else if ("user_id".equals(fieldName)) {
            instance.user_id = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PayDataRequest.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String field_action = object.action;
        if (field_action != null) {
            jsonGenerator.writeStringField("action", field_action);
        }

        // Written even when never set, so a fresh Action always sends "count": 1 and
        // "existing_vas": false.
        jsonGenerator.writeNumberField("count", object.count);
        jsonGenerator.writeBooleanField("existing_vas", object.existing_vas);
        String field_fiasId = object.fias_id;
        if (field_fiasId != null) {
            jsonGenerator.writeStringField("fias_id", field_fiasId);
        }

        String field_jobId = object.job_id;
        if (field_jobId != null) {
            jsonGenerator.writeStringField("job_id", field_jobId);
        }

        Map<String, Integer> field_limits = object.limits;
        if (field_limits != null) {
            // Entries go out in the map's iteration order, and null values are written as JSON
            // null so they survive a round trip.
            jsonGenerator.writeFieldName("limits");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, Integer> entry : field_limits.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null)
                    jsonGenerator.writeNumber(entry.getValue());
                else
                    jsonGenerator.writeNull();
            }
            jsonGenerator.writeEndObject();
        }

        String field_userId = object.user_id;
        if (field_userId != null) {
            jsonGenerator.writeStringField("user_id", field_userId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
