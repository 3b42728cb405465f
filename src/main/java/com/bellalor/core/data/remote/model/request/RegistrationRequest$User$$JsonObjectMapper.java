/*
 * Reads and writes the user part of a registration request as a flat JSON object with four string
 * keys: auth_provider_id, code, user_type and verification_code_id. parse loops over the object's
 * keys and lets parseField fill the matching field. serialize emits each non-null field in that
 * same alphabetical order.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationRequest$User$$JsonObjectMapper extends JsonMapper<RegistrationRequest.User> {
    @Override
    public RegistrationRequest.User parse(JsonParser jsonParser) throws IOException {
        RegistrationRequest.User instance = new RegistrationRequest.User();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the '{' check.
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
    public void parseField(RegistrationRequest.User instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly, so a camel-case "authProviderId" is ignored, and a key seen
        // twice keeps its last value.
        if ("auth_provider_id".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of
            // other scalars, so 42 becomes "42".
            instance.authProviderId = jsonParser.getValueAsString(null);
        } else if ("code".equals(fieldName)) {
            instance.code = jsonParser.getValueAsString(null);
        } else if ("user_type".equals(fieldName)) {
            instance.userType = jsonParser.getValueAsString(null);
        } else if ("verification_code_id".equals(fieldName)) {
            instance.verificationCodeId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(RegistrationRequest.User object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        String str = object.authProviderId;
        // A null field is left out rather than written as "auth_provider_id": null, and the same
        // holds for the three fields below.
        if (str != null) {
            generator.writeStringField("auth_provider_id", str);
        }

        str = object.code;
        if (str != null) {
            generator.writeStringField("code", str);
        }

        str = object.userType;
        if (str != null) {
            generator.writeStringField("user_type", str);
        }

        str = object.verificationCodeId;
        if (str != null) {
            generator.writeStringField("verification_code_id", str);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
