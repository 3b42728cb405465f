package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;

import java.io.IOException;

/**
 * Maps lower_case_with_underscores JSON keys to Message fields. isDateObject never appears in
 * JSON.
 */
public final class Message$$JsonObjectMapper extends JsonMapper<Message> { 

private static final JsonMapper<MessageMeta> MESSAGEMETA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageMeta.class);
private static final JsonMapper<Application> APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
private static final JsonMapper<Job> JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
private static final JsonMapper<SenderOrRecipient> SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SenderOrRecipient.class);

	@Override
	public Message parse(JsonParser jsonParser) throws IOException {
		// As with the other mappers, a value that is not an object yields null, not an empty
		// Message.
		Message instance = new Message();
		if (jsonParser.j() == null) {
			jsonParser.q0();
		}
		if (jsonParser.j() != JsonToken.START_OBJECT) {
			jsonParser.r0();
			return null;
		}
		while (jsonParser.q0() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.f();
			jsonParser.q0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.r0();
		}
		return instance;
	}

	@Override
	public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
		// The "new" key fills newStatus. Keys not listed here are ignored and leave field
		// defaults.
		if ("new".equals(fieldName)) {
			instance.newStatus = jsonParser.a0();
		} else if ("application".equals(fieldName)) {
			instance.application = APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("body".equals(fieldName)) {
			instance.body = jsonParser.o0(null);
		} else if ("conversation_id".equals(fieldName)) {
			instance.conversationId = jsonParser.o0(null);
		} else if ("created_at".equals(fieldName)) {
			instance.createdAt = jsonParser.o0(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.o0(null);
		} else if ("job".equals(fieldName)) {
			instance.job = JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("meta".equals(fieldName)) {
			// MessageMeta's mapper returns null for a value that is not an object, so a JSON null
			// leaves meta null.
			instance.meta = MESSAGEMETA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("prev_message_id".equals(fieldName)) {
			instance.prevMessageId = jsonParser.o0(null);
		} else if ("read".equals(fieldName)) {
			instance.read = jsonParser.P();
		} else if ("recipient".equals(fieldName)) {
			instance.recipient = SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("recipient_id".equals(fieldName)) {
			instance.recipientId = jsonParser.o0(null);
		} else if ("sender".equals(fieldName)) {
			instance.sender = SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("sender_id".equals(fieldName)) {
			instance.senderId = jsonParser.o0(null);
		} else if ("sending_status".equals(fieldName)) {
			instance.sendingStatus = jsonParser.a0();
		} else if ("system_event_type".equals(fieldName)) {
			instance.systemEventType = jsonParser.o0(null);
		} else if ("uid".equals(fieldName)) {
			instance.uid = jsonParser.o0(null);
		}
	}

	@Override
	public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.e0();
		}

		// The primitive fields new, read and sending_status are always written. Each string or
		// object field is left out when null, so absent and null look the same to the parser.
		jsonGenerator.U("new", object.newStatus);
		if (object.application != null) {
			jsonGenerator.p("application");
			APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
		}

		if (object.body != null) {
			jsonGenerator.n0("body", object.body);
		}

		if (object.conversationId != null) {
			// conversation_id round-trips through JSON even though it is left out of the parcel.
			jsonGenerator.n0("conversation_id", object.conversationId);
		}

		if (object.createdAt != null) {
			jsonGenerator.n0("created_at", object.createdAt);
		}

		if (object.id != null) {
			jsonGenerator.n0("id", object.id);
		}

		if (object.job != null) {
			jsonGenerator.p("job");
			JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
		}

		if (object.meta != null) {
			jsonGenerator.p("meta");
			MESSAGEMETA__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
		}

		if (object.prevMessageId != null) {
			jsonGenerator.n0("prev_message_id", object.prevMessageId);
		}

		jsonGenerator.e("read", object.read);
		if (object.recipient != null) {
			jsonGenerator.p("recipient");
			SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
		}

		if (object.recipientId != null) {
			jsonGenerator.n0("recipient_id", object.recipientId);
		}

		if (object.sender != null) {
			jsonGenerator.p("sender");
			SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
		}

		if (object.senderId != null) {
			jsonGenerator.n0("sender_id", object.senderId);
		}

		jsonGenerator.U("sending_status", object.sendingStatus);
		if (object.systemEventType != null) {
			jsonGenerator.n0("system_event_type", object.systemEventType);
		}

		if (object.uid != null) {
			jsonGenerator.n0("uid", object.uid);
		}
		if (writeStartAndEnd) {
			jsonGenerator.j();
		}
	}

}
