/*
 * Converts between JSON and Dialog.Message objects. parse walks the message object's keys and
 * calls parseField for each. parseField stores strings, numbers and the read flag directly, and
 * passes application, job, sender and recipient to their own mappers. One User mapper serves both
 * sender and recipient. serialize mirrors this in key order: it leaves out null strings and null
 * nested objects, while read and sending_status are always written. The parser ends on the
 * message's closing brace, so Dialog's mapper can call this one for last_message and carry on with
 * its next key.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;

import java.io.IOException;

public final class Dialog$Message$$JsonObjectMapper extends JsonMapper<Dialog.Message> {
    private static final JsonMapper<Application> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
    private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
    /**
     * This one User mapper serves both the sender and the recipient key.
     */
    private static final JsonMapper<Dialog.Message.User> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Dialog.Message.User.class);

    @Override
    public Dialog.Message parse(JsonParser jsonParser) throws IOException {
        Dialog.Message instance = new Dialog.Message();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // When last_message is JSON null, the current token is not an object, so null is returned
        // and the skip call does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past the body of any unknown key that holds an object or array, so that the
            // next nextToken lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Dialog.Message instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("application".equals(fieldName)) {
            instance.application = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("body".equals(fieldName)) {
            instance.body = jsonParser.getValueAsString(null);
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // The message id is kept as a string, unlike the int id of Dialog. A numeric JSON id
            // such as 42 is stored as the text 42.
            instance.id = jsonParser.getValueAsString(null);
        } else if ("job".equals(fieldName)) {
            instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("prev_message_id".equals(fieldName)) {
            instance.prevMessageId = jsonParser.getValueAsString(null);
        } else if ("read".equals(fieldName)) {
            // getValueAsBoolean gives true for true and for a non-zero integer. A false, null or
            // missing value leaves read false.
            instance.read = jsonParser.getValueAsBoolean();
        } else if ("recipient".equals(fieldName)) {
            instance.recipient = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recipient_id".equals(fieldName)) {
            // recipient_id and sender_id are plain string keys, filled independently of the nested
            // recipient and sender objects. Dialog.getOtherUserId reads only these id strings.
            instance.recipientId = jsonParser.getValueAsString(null);
        } else if ("sender".equals(fieldName)) {
            instance.sender = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("sender_id".equals(fieldName)) {
            instance.senderId = jsonParser.getValueAsString(null);
        } else if ("sending_status".equals(fieldName)) {
            // sending_status falls back to 0 for a null, missing or non-numeric value.
            instance.sendingStatus = jsonParser.getValueAsInt();
        } else if ("system_event_type".equals(fieldName)) {
            instance.systemEventType = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Dialog.Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.application != null) {
            jsonGenerator.writeFieldName("application");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATION__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
        }
        String body = object.body;
        if (body != null) {
            jsonGenerator.writeStringField("body", body);
        }
        String createdAt = object.createdAt;
        if (createdAt != null) {
            jsonGenerator.writeStringField("created_at", createdAt);
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.writeStringField("id", id);
        }
        if (object.job != null) {
            jsonGenerator.writeFieldName("job");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
        }
        String prevMessageId = object.prevMessageId;
        if (prevMessageId != null) {
            jsonGenerator.writeStringField("prev_message_id", prevMessageId);
        }
        // read is always written, so an absent or null read comes back as false.
        jsonGenerator.writeBooleanField("read", object.read);
        if (object.recipient != null) {
            jsonGenerator.writeFieldName("recipient");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
        }
        String recipientId = object.recipientId;
        if (recipientId != null) {
            jsonGenerator.writeStringField("recipient_id", recipientId);
        }
        if (object.sender != null) {
            jsonGenerator.writeFieldName("sender");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
        }
        String senderId = object.senderId;
        if (senderId != null) {
            jsonGenerator.writeStringField("sender_id", senderId);
        }
        // sending_status is likewise always written, and it is 0 when it was never set.
        jsonGenerator.writeNumberField("sending_status", object.sendingStatus);
        String systemEventType = object.systemEventType;
        if (systemEventType != null) {
            jsonGenerator.writeStringField("system_event_type", systemEventType);
        }
        String uid = object.uid;
        if (uid != null) {
            jsonGenerator.writeStringField("uid", uid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
