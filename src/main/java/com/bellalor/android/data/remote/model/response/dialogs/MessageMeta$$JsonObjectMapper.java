/*
 * Converts a message's meta object between JSON and MessageMeta; "application_status" is the only
 * key it reads or writes. parse follows the same steps as the other mappers: move to the first
 * token, return null for a non-object, then hand each field to parseField.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageMeta$$JsonObjectMapper extends JsonMapper<MessageMeta> { 


	@Override
	public MessageMeta parse(JsonParser jsonParser) throws IOException {
		MessageMeta instance = new MessageMeta();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// For example, "meta": null gives a null MessageMeta.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Other keys, and any nested value under them, are skipped here.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MessageMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("application_status".equals(fieldName)) {
			instance.applicationStatus = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MessageMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// A null status produces an empty object, {}.
		if (object.applicationStatus != null) {
			jsonGenerator.writeStringField("application_status", object.applicationStatus);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
