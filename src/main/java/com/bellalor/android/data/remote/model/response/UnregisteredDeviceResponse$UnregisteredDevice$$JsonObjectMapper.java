/*
 * Reads and writes a device record with the string keys "id" and "push_token" and an "experiments"
 * array of strings that is held as a set. parse is reached through the UnregisteredDeviceResponse
 * mapper with the parser on this object, and serialize writes only the fields that are set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class UnregisteredDeviceResponse$UnregisteredDevice$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> {
    @Override
    public UnregisteredDeviceResponse.UnregisteredDevice parse(JsonParser jsonParser) throws IOException {
        UnregisteredDeviceResponse.UnregisteredDevice object = new UnregisteredDeviceResponse.UnregisteredDevice();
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

            parseField(object, fieldName, jsonParser);

            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(UnregisteredDeviceResponse.UnregisteredDevice object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("experiments".equals(fieldName)) {
            // A JSON null or any other non-array value sets experiments to null, while an empty
            // array gives an empty set.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                HashSet<String> experimentSet = new HashSet<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String experiment = jsonParser.getValueAsString(null);
                    // Duplicates collapse, so ["a","a","b"] becomes a set of two, and a JSON null
                    // element is stored once as a null entry.
                    experimentSet.add(experiment);
                }
                object.experiments = experimentSet;
            } else {
                object.experiments = null;
            }
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsString(null);
        } else if ("push_token".equals(fieldName)) {
            object.pushToken = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UnregisteredDeviceResponse.UnregisteredDevice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // HashSet has no fixed order, so the array written here may list the experiments in a
        // different order from the one they were read in.
        Set<String> experimentSet = object.experiments;
        if (experimentSet != null) {
            jsonGenerator.writeFieldName("experiments");
            jsonGenerator.writeStartArray();
            for (String experiment : experimentSet) {
                // Null entries are left out of the written array.
                if (experiment != null) {
                    jsonGenerator.writeString(experiment);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.pushToken != null) {
            // Missing keys are omitted rather than written as JSON null.
            jsonGenerator.writeStringField("push_token", object.pushToken);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
