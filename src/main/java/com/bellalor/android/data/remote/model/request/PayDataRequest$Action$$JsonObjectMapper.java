/*
 * Converts PayDataRequest.Action to and from JSON. parse reads one object field by field, and
 * parseField fills the string fields, count as an int, and limits as a map from string keys to
 * nullable integers. serialize writes them back. parse returns null for any value that is not an
 * object, which is how the PayDataRequest mapper gets null elements in its actions list.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;

public final class PayDataRequest$Action$$JsonObjectMapper extends JsonMapper<PayDataRequest.Action> {

    @Override
    public PayDataRequest.Action parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        PayDataRequest.Action instance = new PayDataRequest.Action();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PayDataRequest.Action instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("action".equals(fieldName)) {
            instance.action = jsonParser.getValueAsString(null);
        } else if ("count".equals(fieldName)) {
            // count is read straight into the primitive int with no null branch. When the key is
            // absent, count keeps the default of 1 that Action sets.
            instance.count = jsonParser.getIntValue();
        } else if ("fias_id".equals(fieldName)) {
            instance.fiasId = jsonParser.getValueAsString(null);
        } else if ("job_id".equals(fieldName)) {
            instance.jobId = jsonParser.getValueAsString(null);
        } else if ("limits".equals(fieldName)) {
            // Only a JSON object fills the map. Any other token, including null, sets limits to
            // null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                java.util.HashMap<String, Integer> map = new java.util.HashMap<String, Integer>();
                // Each iteration starts on a key: getText returns the field name, and the
                // following nextToken moves to its value. For {"a":2,"b":null} the map becomes a→2
                // and b→null.
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    Integer value;
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Integer) jsonParser.getIntValue() : null;
                    }
                    map.put(key, value);
                }
                instance.limits = map;
            } else {
                instance.limits = null;
            }
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(PayDataRequest.Action object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.action != null) {
            jsonGenerator.writeStringField("action", object.action);
        }
        // count is always written, since a primitive int cannot be null, so a default Action gives
        // "count":1.
        jsonGenerator.writeNumberField("count", object.count);
        if (object.fiasId != null) {
            jsonGenerator.writeStringField("fias_id", object.fiasId);
        }
        if (object.jobId != null) {
            jsonGenerator.writeStringField("job_id", object.jobId);
        }
        if (object.limits != null) {
            jsonGenerator.writeFieldName("limits");
            // The limits map is written as its own JSON object, with each key emitted as a field
            // name followed by its value.
            jsonGenerator.writeStartObject();
            for (java.util.Map.Entry<String, Integer> entry : object.limits.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // A null map value is written as JSON null, so a key with a null value is kept
                // rather than dropped.
                if (entry.getValue() != null) {
                    jsonGenerator.writeNumber(entry.getValue().intValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }

            jsonGenerator.writeEndObject();
        }
        if (object.userId != null) {
            jsonGenerator.writeStringField("user_id", object.userId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
