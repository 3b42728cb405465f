/*
 * Reads and writes a JSON object with a single string key, "status", into and out of
 * StatusResponse. parse steps through every key, fills status through parseField and skips the
 * rest, and serialize leaves the key out when status is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class StatusResponse$$JsonObjectMapper extends JsonMapper<StatusResponse> {
    @Override
    public StatusResponse parse(JsonParser jsonParser) throws IOException {
        StatusResponse object = new StatusResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null instead of an empty object when the input is not an object, for example a
        // bare JSON null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(object, fieldName, jsonParser);

            // Skips the whole value of any ignored key whose value is an object or array, so the
            // next loop step lands on a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(StatusResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("status".equals(fieldName)) {
            // A JSON null yields null, and a number or boolean is kept as its text.
            object.status = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
