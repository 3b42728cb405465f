/*
 * Converts a UserRequest to and from a JSON object with an "experiences" array and a "user"
 * object. parseField reads the array element by element through the Experience mapper, and reads
 * the user through the mapper for the package-level User type, not RegistrationRequest.User.
 * serialize writes experiences first, then user, and skips either one when it is null.
 */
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
    private static final JsonMapper<User> userMapper = LoganSquare.mapperFor(User.class);
    private static final JsonMapper<Experience> experienceMapper = LoganSquare.mapperFor(Experience.class);

    @Override
    public UserRequest parse(JsonParser jsonParser) throws IOException {
        UserRequest instance = new UserRequest();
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
    public void parseField(UserRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("experiences".equals(fieldName)) {
            // Any non-array value, such as null, sets experiences to null, while [] gives an empty
            // list, so the two cases stay distinct.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Experience> parsedList = new ArrayList<Experience>();
                // Each nextToken moves to the next element and the Experience mapper parses it
                // from there; the loop ends on the array's closing ']'.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
            generator.writeStartObject();
        }

        // An empty list still writes "experiences": [], and only a null list omits the key.
        List<Experience> list = object.experiences;
        if (list != null) {
            generator.writeFieldName("experiences");
            generator.writeStartArray();
            for (Experience element : list) {
                // Null elements are dropped, so a list [a, null, b] is written as two entries.
                if (element != null) {
                    experienceMapper.serialize(element, generator, true);
                }
            }
            generator.writeEndArray();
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
