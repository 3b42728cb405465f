/*
 * Converts a RegistrationRequest to and from a JSON object whose "device" and "user" keys each
 * hold a nested object. parse walks the keys and hands each value to parseField, which delegates
 * to the Device or RegistrationRequest.User mapper. serialize writes the non-null fields in the
 * fixed order device, then user, each through the same nested mapper.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationRequest$$JsonObjectMapper extends JsonMapper<RegistrationRequest> {
    private static final JsonMapper<RegistrationRequest.User> userMapper = LoganSquare.mapperFor(RegistrationRequest.User.class);
    private static final JsonMapper<Device> deviceMapper = LoganSquare.mapperFor(Device.class);

    @Override
    public RegistrationRequest parse(JsonParser jsonParser) throws IOException {
        RegistrationRequest instance = new RegistrationRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Any value other than an object, such as JSON null, gives null instead of an empty
            // request, and skipChildren steps over a whole array so the stream stays aligned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over object or array values that parseField left unread, which is how unknown
            // keys are ignored.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RegistrationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("device".equals(fieldName)) {
            instance.device = deviceMapper.parse(jsonParser);
        } else if ("user".equals(fieldName)) {
            instance.user = userMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(RegistrationRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false writes only the fields, for a caller that has already opened the enclosing
        // object.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (object.device != null) {
            generator.writeFieldName("device");
            deviceMapper.serialize(object.device, generator, true);
        }

        if (object.user != null) {
            generator.writeFieldName("user");
            userMapper.serialize(object.user, generator, true);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
