/*
 * Converts Message objects to and from JSON through the LoganSquare JsonMapper contract, working
 * on a Jackson streaming parser and generator. parse walks the keys of one JSON object and hands
 * each value to parseField, which fills the matching Message field. Nested values for application,
 * job, meta, sender and recipient are passed to the mappers for their own types, on the same
 * parser or generator, so the stream position is shared between them. serialize writes the fields
 * back under the same key names that parseField accepts.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
    /**
     * The nested mappers are looked up from LoganSquare once, when the class loads, and reused for
     * every message. The SenderOrRecipient mapper serves both the sender and the recipient keys.
     */
    private static final JsonMapper<MessageMeta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageMeta.class);
    private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);
    private static final JsonMapper<SenderOrRecipient> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SenderOrRecipient.class);
    private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

    @Override
    public Message parse(JsonParser jsonParser) throws IOException {
        Message instance = new Message();
        // A fresh parser has no current token yet, so it is moved onto the first one. When this
        // mapper is called for a nested value, the parser already sits on that value's token and
        // is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of a Message. Callers and the nested fields of other objects can
        // therefore receive null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key and its value, and the loop stops at the closing brace of this
        // object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value before dispatching, because parseField expects the
            // parser to be on the value.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Sometimes parseField leaves a nested object or array unread, for an unknown key or a
            // string read of an object. skipChildren then jumps to its end, so the next nextToken
            // lands on the following key. After a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("new".equals(fieldName)) {
            // The JSON key "new" fills isNew.
            instance.isNew = jsonParser.getValueAsInt();
        } else if ("application".equals(fieldName)) {
            instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("body".equals(fieldName)) {
            instance.body = jsonParser.getValueAsString(null);
        } else if ("conversation_id".equals(fieldName)) {
            instance.conversationId = jsonParser.getValueAsString(null);
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // The JSON key "id" fills messageId, not a field named id.
            instance.messageId = jsonParser.getValueAsString(null);
        } else if ("job".equals(fieldName)) {
            instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("meta".equals(fieldName)) {
            instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("prev_message_id".equals(fieldName)) {
            instance.prevMessageId = jsonParser.getValueAsString(null);
        } else if ("read".equals(fieldName)) {
            instance.isRead = jsonParser.getValueAsBoolean();
        } else if ("recipient".equals(fieldName)) {
            instance.recipient = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recipient_id".equals(fieldName)) {
            instance.recipientId = jsonParser.getValueAsString(null);
        } else if ("sender".equals(fieldName)) {
            instance.sender = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("sender_id".equals(fieldName)) {
            instance.senderId = jsonParser.getValueAsString(null);
        } else if ("sending_status".equals(fieldName)) {
            instance.sendingStatus = jsonParser.getValueAsInt();
        } else if ("system_event_type".equals(fieldName)) {
            instance.systemEventType = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so a caller can put them
        // inside an object it has already opened. Nested values always pass true and get their own
        // braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The primitive fields new, read and sending_status are written every time, even when they
        // are 0 or false. Reference fields are left out when null, and parseField then leaves
        // those fields null on the way back.
        jsonGenerator.writeNumberField("new", object.isNew);
        if (object.application != null) {
            jsonGenerator.writeFieldName("application");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
        }
        if (object.body != null) {
            jsonGenerator.writeStringField("body", object.body);
        }
        if (object.conversationId != null) {
            jsonGenerator.writeStringField("conversation_id", object.conversationId);
        }
        if (object.createdAt != null) {
            jsonGenerator.writeStringField("created_at", object.createdAt);
        }
        if (object.messageId != null) {
            jsonGenerator.writeStringField("id", object.messageId);
        }
        if (object.job != null) {
            jsonGenerator.writeFieldName("job");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
        }
        if (object.meta != null) {
            jsonGenerator.writeFieldName("meta");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
        }
        if (object.prevMessageId != null) {
            jsonGenerator.writeStringField("prev_message_id", object.prevMessageId);
        }
        jsonGenerator.writeBooleanField("read", object.isRead);
        if (object.recipient != null) {
            jsonGenerator.writeFieldName("recipient");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
        }
        if (object.recipientId != null) {
            jsonGenerator.writeStringField("recipient_id", object.recipientId);
        }
        if (object.sender != null) {
            jsonGenerator.writeFieldName("sender");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
        }
        if (object.senderId != null) {
            jsonGenerator.writeStringField("sender_id", object.senderId);
        }
        jsonGenerator.writeNumberField("sending_status", object.sendingStatus);
        if (object.systemEventType != null) {
            jsonGenerator.writeStringField("system_event_type", object.systemEventType);
        }
        if (object.uid != null) {
            jsonGenerator.writeStringField("uid", object.uid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
