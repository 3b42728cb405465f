/*
 * Reads and writes the JSON envelope holding a "messages" array and a "meta" object. The Message
 * mapper handles each array element and the Meta mapper handles the meta object; both are looked
 * up once and kept in static fields. parse walks the object's fields and hands each one to
 * parseField, which fills the instance, and serialize writes the same two keys back, leaving out
 * any that is null.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DialogsResponse$$JsonObjectMapper extends JsonMapper<DialogsResponse> { 

private static final JsonMapper<DialogsResponse.Meta> META__JSONOBJECTMAPPER = LoganSquare.mapperFor(DialogsResponse.Meta.class);
private static final JsonMapper<Message> MESSAGE_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);

	@Override
	public DialogsResponse parse(JsonParser jsonParser) throws IOException {
		DialogsResponse instance = new DialogsResponse();
		// A parser that has not started yet has no current token, so one step moves it onto the
		// first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any start that is not an object, such as JSON null or a number, is skipped and gives
		// null rather than an empty response.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips whatever is left of the value when parseField ignored it, such as a nested
			// object under an unknown key, so the loop resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DialogsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("messages".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Message> collection1 = new ArrayList<Message>();
				// An element that is not an object comes back from the Message mapper as null and
				// is still added, so the list can hold nulls.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Message item;
					item = MESSAGE_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item);
				}
				instance.messages = collection1;
			} else {
				instance.messages = null;
			}
		} else if ("meta".equals(fieldName)) {
			instance.meta = META__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(DialogsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// False lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		List<Message> list1 = object.messages;
		if (list1 != null) {
			jsonGenerator.writeFieldName("messages");
			jsonGenerator.writeStartArray();

			for (Message element0 : list1) {
				// Null elements are dropped, so a three-item list holding one null is written as a
				// two-element array.
				if (element0 != null) {
					MESSAGE_IDONJOB_ANDROID_DATA_REMOTE_MODEL_RESPONSE_DIALOGS__JSONOBJECTMAPPER.serialize(element0, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}

		if (object.meta != null) {
			jsonGenerator.writeFieldName("meta");
			META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
