/*
 * Reads and writes PushTokenWithTypeRequest as JSON, mapping the push_token, user_type and
 * device_type strings plus a nested adjust object. parse walks the object's keys and passes each
 * value to parseField; serialize writes only the members that are non-null. The adjust object goes
 * through a Device.Adjust mapper that is fetched once via LoganSquare and shared by both
 * directions.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushTokenWithTypeRequest$$JsonObjectMapper extends JsonMapper<PushTokenWithTypeRequest> {
    private static final JsonMapper<Device.Adjust> ADJUST_MAPPER = LoganSquare.mapperFor(Device.Adjust.class);

    @Override
    public PushTokenWithTypeRequest parse(JsonParser jsonParser) throws IOException {
        // Construction fills adjust from Device.createDevice(), so JSON without an adjust key
        // keeps that default.
        PushTokenWithTypeRequest instance = new PushTokenWithTypeRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a key. Its name is read, the parser steps to the value, the value is
        // consumed, and skipChildren passes over any object or array left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PushTokenWithTypeRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("adjust".equals(fieldName)) {
            instance.adjust = ADJUST_MAPPER.parse(jsonParser);
        } else if ("device_type".equals(fieldName)) {
            // getValueAsString(null) yields null for a JSON null and the text form for numbers or
            // booleans, so 5 becomes "5".
            instance.deviceType = jsonParser.getValueAsString(null);
        } else if ("push_token".equals(fieldName)) {
            instance.pushToken = jsonParser.getValueAsString(null);
        } else if ("user_type".equals(fieldName)) {
            instance.userType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PushTokenWithTypeRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.adjust != null) {
            jsonGenerator.writeFieldName("adjust");
            // Passing true lets the nested mapper open and close its own object after the adjust
            // key.
            ADJUST_MAPPER.serialize(object.adjust, jsonGenerator, true);
        }
        if (object.deviceType != null) {
            jsonGenerator.writeStringField("device_type", object.deviceType);
        }
        if (object.pushToken != null) {
            jsonGenerator.writeStringField("push_token", object.pushToken);
        }
        if (object.userType != null) {
            jsonGenerator.writeStringField("user_type", object.userType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
