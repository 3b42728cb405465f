/*
 * Converts Profession objects to and from JSON through Jackson streaming tokens. parse walks one
 * object's keys and hands each value to parseField, which fills only available_for_temporary, id
 * and title. serialize writes those same three keys back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Profession$$JsonObjectMapper extends JsonMapper<Profession> {
	@Override
	public Profession parse(JsonParser jsonParser) throws IOException {
		Profession object = new Profession();
		// If the parser has not been advanced yet, step onto the first token so the START_OBJECT
		// check sees real input.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null or an array, is skipped whole and
		// yields null rather than an empty Profession.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips the nested content of an object or array value under an unknown key, so the
			// next nextToken lands on the following field name.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(Profession object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("available_for_temporary".equals(fieldName)) {
			object.availableForTemporary = jsonParser.getValueAsBoolean();
		} else if ("id".equals(fieldName)) {
			// A JSON null keeps professionId null, while any other token goes through
			// getValueAsInt.
			object.professionId = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jsonParser.getValueAsInt());
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Profession object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The boolean is always written, even when false, while id and title are left out when
		// null.
		jsonGenerator.writeBooleanField("available_for_temporary", object.isAvailableForTemporary());
		if (object.professionId != null) {
			jsonGenerator.writeNumberField("id", object.professionId.intValue());
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
