package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.io.IOException;

/**
 * Converts Message to and from JSON. The keys are snake_case except "id" for messageId and "new"
 * for isNew.
 */
public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
    /**
     * Nested mappers are looked up once, when the class loads, and are shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<MessageMeta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageMeta.class);
    private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);
    private static final JsonMapper<SenderOrRecipient> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SenderOrRecipient.class);
    private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

    /**
     * Returns null when the value is not a JSON object, so a null or array in place of a message
     * yields no instance.
     */
    @Override
    public Message parse(JsonParser jsonParser) throws IOException {
        Message instance = new Message();
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        if (jsonParser.q() != JsonToken.START_OBJECT) {
            jsonParser.W();
            return null;
        }
        // Each key is handed to parseField one at a time until the object closes.
        while (jsonParser.U() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.U();
            parseField(instance, fieldName, jsonParser);
            jsonParser.W();
        }
        return instance;
    }

    /**
     * Keys not listed here are ignored, and fields they would set keep their defaults. Nested
     * objects go through their own mappers, which return null for non-object values.
     */
    @Override
    public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("new".equals(fieldName)) {
            instance.isNew = jsonParser.I();
        } else if ("application".equals(fieldName)) {
            instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("body".equals(fieldName)) {
            instance.body = jsonParser.R(null);
        } else if ("conversation_id".equals(fieldName)) {
            instance.conversationId = jsonParser.R(null);
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.R(null);
        } else if ("id".equals(fieldName)) {
            instance.messageId = jsonParser.R(null);
        } else if ("job".equals(fieldName)) {
            instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("meta".equals(fieldName)) {
            instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("prev_message_id".equals(fieldName)) {
            instance.prevMessageId = jsonParser.R(null);
        } else if ("read".equals(fieldName)) {
            instance.isRead = jsonParser.z();
        } else if ("recipient".equals(fieldName)) {
            instance.recipient = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recipient_id".equals(fieldName)) {
            instance.recipientId = jsonParser.R(null);
        } else if ("sender".equals(fieldName)) {
            instance.sender = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("sender_id".equals(fieldName)) {
            instance.senderId = jsonParser.R(null);
        } else if ("sending_status".equals(fieldName)) {
            instance.sendingStatus = jsonParser.I();
        } else if ("system_event_type".equals(fieldName)) {
            instance.systemEventType = jsonParser.R(null);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.R(null);
        }
    }

    /**
     * Null reference fields are left out entirely. new, read and sending_status are primitives and
     * are always written, so defaults of 0 and false appear in the output. isDateObject is never
     * written.
     */
    @Override
    public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, only the fields are written, into an object the caller
        // has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.b0();
        }
        jsonGenerator.R("new", object.isNew);
        if (object.application != null) {
            jsonGenerator.w("application");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
        }
        if (object.body != null) {
            jsonGenerator.f0("body", object.body);
        }
        if (object.conversationId != null) {
            jsonGenerator.f0("conversation_id", object.conversationId);
        }
        if (object.createdAt != null) {
            jsonGenerator.f0("created_at", object.createdAt);
        }
        if (object.messageId != null) {
            jsonGenerator.f0("id", object.messageId);
        }
        if (object.job != null) {
            jsonGenerator.w("job");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
        }
        if (object.meta != null) {
            jsonGenerator.w("meta");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGEMETA__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
        }
        if (object.prevMessageId != null) {
            jsonGenerator.f0("prev_message_id", object.prevMessageId);
        }
        jsonGenerator.s("read", object.isRead);
        if (object.recipient != null) {
            jsonGenerator.w("recipient");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
        }
        if (object.recipientId != null) {
            jsonGenerator.f0("recipient_id", object.recipientId);
        }
        if (object.sender != null) {
            jsonGenerator.w("sender");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_SENDERORRECIPIENT__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
        }
        if (object.senderId != null) {
            jsonGenerator.f0("sender_id", object.senderId);
        }
        jsonGenerator.R("sending_status", object.sendingStatus);
        if (object.systemEventType != null) {
            jsonGenerator.f0("system_event_type", object.systemEventType);
        }
        if (object.uid != null) {
            jsonGenerator.f0("uid", object.uid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
    }
}
