/*
 * Converts between JSON and Dialog objects. parse checks that the current value is an object, then
 * feeds each key and value to parseField. parseField fills the matching Dialog field and hands
 * collocutor_avatar and last_message to the Avatar and Dialog.Message mappers. serialize writes
 * the fields back in key order; it omits null strings and null nested objects but always writes
 * the five int fields, so output can hold keys that were absent from the input.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Dialog$$JsonObjectMapper extends JsonMapper<Dialog> {
    /**
     * Both mappers are looked up once, at class initialization, and reused. The Message mapper in
     * turn parses the sender, recipient, application and job keys.
     */
    private static final JsonMapper<Dialog.Message> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Dialog.Message.class);
    private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

    @Override
    public Dialog parse(JsonParser jsonParser) throws IOException {
        Dialog instance = new Dialog();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any non-object value gives null instead of an empty Dialog.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under a key that parseField does not know. It does nothing
            // after the scalar and nested fields handled there, because those leave the parser on
            // their last token.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Dialog instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("collocutor_avatar".equals(fieldName)) {
            instance.collocutorAvatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("company_name".equals(fieldName)) {
            // getValueAsString(null) stores null for a JSON null, an object or an array, and keeps
            // numbers and booleans as their text.
            instance.companyName = jsonParser.getValueAsString(null);
        } else if ("first_name".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null);
        } else if ("hidden_by".equals(fieldName)) {
            // Int fields fall back to 0 when the value is null or cannot be converted, and a
            // missing key also leaves 0.
            instance.hiddenBy = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("last_message".equals(fieldName)) {
            // A JSON null here makes the Message mapper return null, and serialize then leaves
            // last_message out.
            instance.lastMessage = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("last_message_id".equals(fieldName)) {
            instance.lastMessageId = jsonParser.getValueAsInt();
        } else if ("last_name".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("unread".equals(fieldName)) {
            instance.unread = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Dialog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.collocutorAvatar != null) {
            jsonGenerator.writeFieldName("collocutor_avatar");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.collocutorAvatar, jsonGenerator, true);
        }
        String companyName = object.companyName;
        if (companyName != null) {
            jsonGenerator.writeStringField("company_name", companyName);
        }
        String firstName = object.firstName;
        if (firstName != null) {
            jsonGenerator.writeStringField("first_name", firstName);
        }
        // hidden_by and id are written even when the input lacked them, so a parsed and
        // reserialized dialog gains them with value 0.
        jsonGenerator.writeNumberField("hidden_by", object.hiddenBy);
        jsonGenerator.writeNumberField("id", object.id);
        if (object.lastMessage != null) {
            jsonGenerator.writeFieldName("last_message");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER.serialize(object.lastMessage, jsonGenerator, true);
        }
        // last_message_id is written whether or not last_message itself is present.
        jsonGenerator.writeNumberField("last_message_id", object.lastMessageId);
        String lastName = object.lastName;
        if (lastName != null) {
            jsonGenerator.writeStringField("last_name", lastName);
        }
        String name = object.name;
        if (name != null) {
            jsonGenerator.writeStringField("name", name);
        }
        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeNumberField("unread", object.unread);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
