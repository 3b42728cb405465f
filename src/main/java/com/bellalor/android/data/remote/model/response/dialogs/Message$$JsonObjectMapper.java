/*
 * Converts a single message object between JSON and Message. parse checks that the parser is on an
 * object and then hands each key and value to parseField, which sets the matching field. The
 * nested "application", "job", "meta", "sender" and "recipient" objects go to their own mappers,
 * held in static fields, and "sender" and "recipient" share one mapper. serialize writes the same
 * keys: it always emits the int and boolean fields and leaves out strings and nested objects that
 * are null. isDateObject has no key here, so it never enters or leaves JSON.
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

public final class Message$$JsonObjectMapper extends JsonMapper<Message> { 

private static final JsonMapper<MessageMeta> MESSAGEMETA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageMeta.class);
private static final JsonMapper<Application> APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
private static final JsonMapper<Job> JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
private static final JsonMapper<SenderOrRecipient> SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SenderOrRecipient.class);

	@Override
	public Message parse(JsonParser jsonParser) throws IOException {
		Message instance = new Message();
		// Moves a parser that has not started onto its first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null where a message is expected returns null instead of an empty Message.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Drops any nested value that parseField left unread, such as an object under an
			// unrecognised key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys missing from the input leave their fields at the Java defaults: null, 0 or false.
		if ("new".equals(fieldName)) {
			// getValueAsInt gives 0 for any value it can't turn into an int.
			instance.newStatus = jsonParser.getValueAsInt();
		} else if ("application".equals(fieldName)) {
			// A nested mapper returns null when the value is not an object, so "application": null
			// stores null.
			instance.application = APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("body".equals(fieldName)) {
			// With null as the default, a JSON null, object or array under "body" stores null; the
			// same holds for every string field below.
			instance.body = jsonParser.getValueAsString(null);
		} else if ("conversation_id".equals(fieldName)) {
			instance.conversationId = jsonParser.getValueAsString(null);
		} else if ("created_at".equals(fieldName)) {
			instance.createdAt = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		} else if ("job".equals(fieldName)) {
			instance.job = JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("meta".equals(fieldName)) {
			instance.meta = MESSAGEMETA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("prev_message_id".equals(fieldName)) {
			instance.prevMessageId = jsonParser.getValueAsString(null);
		} else if ("read".equals(fieldName)) {
			// Anything getValueAsBoolean can't read as a boolean becomes false.
			instance.read = jsonParser.getValueAsBoolean();
		} else if ("recipient".equals(fieldName)) {
			// The same mapper serves both "recipient" and "sender".
			instance.recipient = SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("recipient_id".equals(fieldName)) {
			instance.recipientId = jsonParser.getValueAsString(null);
		} else if ("sender".equals(fieldName)) {
			instance.sender = SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("sender_id".equals(fieldName)) {
			instance.senderId = jsonParser.getValueAsString(null);
		} else if ("sending_status".equals(fieldName)) {
			// As with "new", an unreadable value becomes 0.
			instance.sendingStatus = jsonParser.getValueAsInt();
		} else if ("system_event_type".equals(fieldName)) {
			instance.systemEventType = jsonParser.getValueAsString(null);
		} else if ("uid".equals(fieldName)) {
			instance.uid = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// "new", "read" and "sending_status" are primitives and are always written, so a Message
		// built in code still serializes "new": 0 and "read": false.
		jsonGenerator.writeNumberField("new", object.newStatus);
		// Each nested object is written after its key with its own braces, since writeStartAndEnd
		// is true.
		if (object.application != null) {
			jsonGenerator.writeFieldName("application");
			APPLICATION_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
		}

		// A null string field is left out entirely rather than written as JSON null.
		if (object.body != null) {
			jsonGenerator.writeStringField("body", object.body);
		}

		if (object.conversationId != null) {
			jsonGenerator.writeStringField("conversation_id", object.conversationId);
		}

		if (object.createdAt != null) {
			jsonGenerator.writeStringField("created_at", object.createdAt);
		}

		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}

		if (object.job != null) {
			jsonGenerator.writeFieldName("job");
			JOB_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
		}

		if (object.meta != null) {
			jsonGenerator.writeFieldName("meta");
			MESSAGEMETA__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
		}

		if (object.prevMessageId != null) {
			jsonGenerator.writeStringField("prev_message_id", object.prevMessageId);
		}

		jsonGenerator.writeBooleanField("read", object.read);
		if (object.recipient != null) {
			jsonGenerator.writeFieldName("recipient");
			SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
		}

		if (object.recipientId != null) {
			jsonGenerator.writeStringField("recipient_id", object.recipientId);
		}

		if (object.sender != null) {
			jsonGenerator.writeFieldName("sender");
			SENDERORRECIPIENT_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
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
		// Closes only the object that this call opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
