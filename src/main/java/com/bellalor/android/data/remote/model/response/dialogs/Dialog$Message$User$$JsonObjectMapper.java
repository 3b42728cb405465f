/*
 * Converts between JSON and Dialog.Message.User objects, which the Message mapper uses for a
 * message's sender and recipient. parse positions on the object and loops its keys through
 * parseField. parseField takes avatar through the Avatar mapper and keeps the other keys as
 * strings. serialize writes back only the non-null fields.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Dialog$Message$User$$JsonObjectMapper extends JsonMapper<Dialog.Message.User> {
    /**
     * Looked up once, when this class is initialized; this lookup is separate from the one in
     * Dialog's mapper.
     */
    private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

    @Override
    public Dialog.Message.User parse(JsonParser jsonParser) throws IOException {
        Dialog.Message.User instance = new Dialog.Message.User();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or non-object value gives a null User, so a message whose sender is JSON
        // null keeps sender null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested content of any key other than the four that parseField handles.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Dialog.Message.User instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("first_name".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // The user id is kept as text, so a numeric id such as 15 becomes the string 15.
            instance.id = jsonParser.getValueAsString(null);
        } else if ("last_name".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Dialog.Message.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Every field here may be omitted, so a User with all fields null serializes as the empty
        // object {}.
        if (object.avatar != null) {
            jsonGenerator.writeFieldName("avatar");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
        }
        String firstName = object.firstName;
        if (firstName != null) {
            jsonGenerator.writeStringField("first_name", firstName);
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.writeStringField("id", id);
        }
        String lastName = object.lastName;
        if (lastName != null) {
            jsonGenerator.writeStringField("last_name", lastName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
