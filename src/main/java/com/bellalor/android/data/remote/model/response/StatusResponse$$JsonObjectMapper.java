package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StatusResponse$$JsonObjectMapper extends JsonMapper<StatusResponse> {
    @Override
    public StatusResponse parse(JsonParser jsonParser) {
        StatusResponse object = new StatusResponse();
        if (jsonParser.j() == null) {
            jsonParser.q0();
        }
        // A top-level value that is not an object returns null rather than an empty
        // StatusResponse.
        if (jsonParser.j() != JsonToken.START_OBJECT) {
            jsonParser.r0();
            return null;
        }
        while (jsonParser.q0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.q0();

            parseField(object, fieldName, jsonParser);

            jsonParser.r0();
        }
        return object;
    }

    @Override
    public void parseField(StatusResponse object, String fieldName, JsonParser jsonParser) {
        // Only "status" is read. Other keys are ignored, and a repeated key keeps the last value.
        if ("status".equals(fieldName)) {
            object.status = jsonParser.o0(null);
        }
    }

    @Override
    public void serialize(StatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }

        // A null status is omitted rather than written as JSON null.
        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
