/*
 * Converts the dialogs meta object between JSON and DialogsResponse.Meta. It reads the five keys
 * "new", "already_contacted", "contact_bought", "contact_used" and "total" into int and boolean
 * fields and writes all five back. parse walks the object and hands each value to parseField, and
 * keys it does not know are skipped.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DialogsResponse$Meta$$JsonObjectMapper extends JsonMapper<DialogsResponse.Meta> { 


	@Override
	public DialogsResponse.Meta parse(JsonParser jsonParser) throws IOException {
		DialogsResponse.Meta instance = new DialogsResponse.Meta();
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
			// Skips any nested value under a key that parseField did not read.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DialogsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A key missing from the input leaves its field at 0 or false.
		if ("new".equals(fieldName)) {
			// Jackson's getValueAsInt returns 0 when the value can't be converted, for example a
			// JSON null or a non-numeric string.
			instance.newCount = jsonParser.getValueAsInt();
		} else if ("already_contacted".equals(fieldName)) {
			// getValueAsBoolean gives false for any value it can't read as a boolean.
			instance.alreadyContacted = jsonParser.getValueAsBoolean();
		} else if ("contact_bought".equals(fieldName)) {
			instance.contactBought = jsonParser.getValueAsBoolean();
		} else if ("contact_used".equals(fieldName)) {
			instance.contactUsed = jsonParser.getValueAsBoolean();
		} else if ("total".equals(fieldName)) {
			instance.total = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(DialogsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// The fields are primitives, so all five keys are always written; a Meta that never
		// received "total" still serializes "total": 0.
		jsonGenerator.writeNumberField("new", object.newCount);
		jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
		jsonGenerator.writeBooleanField("contact_bought", object.contactBought);
		jsonGenerator.writeBooleanField("contact_used", object.contactUsed);
		jsonGenerator.writeNumberField("total", object.total);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
