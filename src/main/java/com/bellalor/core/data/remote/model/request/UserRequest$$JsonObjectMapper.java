package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Experience;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserRequest$$JsonObjectMapper extends JsonMapper<UserRequest> {
    /**
     * User is unqualified and not imported, so it resolves to the User class of this package, not
     * RegistrationRequest.User.
     */
    private static final JsonMapper<User> userMapper = LoganSquare.mapperFor(User.class);
    private static final JsonMapper<Experience> experienceMapper = LoganSquare.mapperFor(Experience.class);

    @Override
    public UserRequest parse(JsonParser jsonParser) throws IOException {
        UserRequest instance = new UserRequest();
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        // A value that is not an object returns null rather than an empty UserRequest.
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
    public void parseField(UserRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored, and a repeated key replaces the earlier value.
        if ("experiences".equals(fieldName)) {
            // Any non-array value, JSON null included, sets experiences to null rather than an
            // empty list. An empty array gives an empty list.
            if (jsonParser.q() == JsonToken.START_ARRAY) {
                List<Experience> parsedList = new ArrayList<Experience>();
                // Elements are added in array order until END_ARRAY.
                while (jsonParser.U() != JsonToken.END_ARRAY) {
                    parsedList.add(experienceMapper.parse(jsonParser));
                }
                instance.experiences = parsedList;
            } else {
                instance.experiences = null;
            }
        } else if ("user".equals(fieldName)) {
            instance.user = userMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(UserRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.b0();
        }

        // Null and empty are kept apart: a null list omits the key, while an empty list writes an
        // empty array.
        List<Experience> list = object.experiences;
        if (list != null) {
            generator.w("experiences");
            generator.Z();
            for (Experience element : list) {
                // Null elements are dropped. A three-element list with one null writes two entries
                // and parses back with only two.
                if (element != null) {
                    experienceMapper.serialize(element, generator, true);
                }
            }
            generator.t();
        }

        // A null user omits the "user" key.
        if (object.user != null) {
            generator.w("user");
            userMapper.serialize(object.user, generator, true);
        }

        if (writeStartAndEnd) {
            generator.v();
        }
    }
}
