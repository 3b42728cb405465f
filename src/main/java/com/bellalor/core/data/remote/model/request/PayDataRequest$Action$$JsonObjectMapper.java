package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Map;

/**
 * Maps a single PayDataRequest.Action.
 */
public final class PayDataRequest$Action$$JsonObjectMapper extends JsonMapper<PayDataRequest.Action> {

    @Override
    public PayDataRequest.Action parse(JsonParser jsonParser) throws java.io.IOException {
        PayDataRequest.Action instance = new PayDataRequest.Action();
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
    public void parseField(PayDataRequest.Action instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("action".equals(fieldName)) {
            instance.action = jsonParser.R(null);
        } else if ("count".equals(fieldName)) {
            // A missing count key keeps the default of 1.
            instance.count = jsonParser.M();
        } else if ("existing_vas".equals(fieldName)) {
            instance.existing_vas = jsonParser.z();
        } else if ("fias_id".equals(fieldName)) {
            instance.fias_id = jsonParser.R(null);
        } else if ("job_id".equals(fieldName)) {
            instance.job_id = jsonParser.R(null);
        } else if ("limits".equals(fieldName)) {
            // Anything but an object leaves limits null; an empty object gives an empty map.
            if (jsonParser.q() == JsonToken.START_OBJECT) {
                java.util.Map<String, Integer> limits = new java.util.HashMap<String, Integer>();
                while (jsonParser.U() != JsonToken.END_OBJECT) {
                    String key = jsonParser.y();
                    jsonParser.U();
                    Integer value;
                    if (jsonParser.q() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = (jsonParser.q() == JsonToken.VALUE_NULL ? null : jsonParser.I());
                    }
                    // A repeated key keeps the last value, as HashMap.put replaces the earlier
                    // one.
                    limits.put(key, value);
                }
                instance.limits = limits;
            } else {
                instance.limits = null;
            }
        } else if ("user_id".equals(fieldName)) {
            instance.user_id = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(PayDataRequest.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.b0();
        }
        String field_action = object.action;
        // String fields are omitted when null.
        if (field_action != null) {
            jsonGenerator.f0("action", field_action);
        }

        // count and existing_vas are always written, even at their defaults, e.g.
        // "count":1,"existing_vas":false.
        jsonGenerator.T("count", object.count);
        jsonGenerator.s("existing_vas", object.existing_vas);
        String field_fiasId = object.fias_id;
        if (field_fiasId != null) {
            jsonGenerator.f0("fias_id", field_fiasId);
        }

        String field_jobId = object.job_id;
        if (field_jobId != null) {
            jsonGenerator.f0("job_id", field_jobId);
        }

        Map<String, Integer> field_limits = object.limits;
        if (field_limits != null) {
            jsonGenerator.w("limits");
            jsonGenerator.b0();

            // Entries come out in the map's iteration order, which for a HashMap is not insertion
            // order.
            for (Map.Entry<String, Integer> entry : field_limits.entrySet()) {
                jsonGenerator.w(entry.getKey().toString());
                if (entry.getValue() != null)
                    jsonGenerator.A(entry.getValue());
            }
            jsonGenerator.v();
        }

        String field_userId = object.user_id;
        if (field_userId != null) {
            jsonGenerator.f0("user_id", field_userId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
    }
}
