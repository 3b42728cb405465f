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
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        // Input that is not an object returns null, so the owning RegistrationRequest.user ends up
        // null and not empty.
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
    public void parseField(RegistrationRequest.User instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly in snake_case. A camelCase key such as "authProviderId" is
        // ignored.
        if ("auth_provider_id".equals(fieldName)) {
            instance.authProviderId = jsonParser.R(null);
        } else if ("code".equals(fieldName)) {
            instance.code = jsonParser.R(null);
        } else if ("user_type".equals(fieldName)) {
            instance.userType = jsonParser.R(null);
        } else if ("verification_code_id".equals(fieldName)) {
            instance.verificationCodeId = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(RegistrationRequest.User object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller merge these fields into an object it has already opened
        // itself.
        if (writeStartAndEnd) {
            generator.b0();
        }

        // Null strings are skipped entirely, so an unset field is absent from the output and not
        // written as null. Parsing that output gives null again. The key order is fixed by this
        // sequence, not by field declaration order.
        String str = object.authProviderId;
        if (str != null) {
            generator.f0("auth_provider_id", str);
        }

        str = object.code;
        if (str != null) {
            generator.f0("code", str);
        }

        str = object.userType;
        if (str != null) {
            generator.f0("user_type", str);
        }

        str = object.verificationCodeId;
        if (str != null) {
            generator.f0("verification_code_id", str);
        }

        if (writeStartAndEnd) {
            generator.v();
        }
    }
}
