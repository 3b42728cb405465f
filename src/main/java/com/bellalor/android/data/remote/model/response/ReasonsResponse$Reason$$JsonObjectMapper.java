/*
 * Converts one ReasonsResponse.Reason to and from JSON. parse loops over the object's keys, and
 * parseField copies hint, id, position and title into the fields, with "id" going into reasonId.
 * Other keys and their nested values are skipped.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReasonsResponse$Reason$$JsonObjectMapper extends JsonMapper<ReasonsResponse.Reason> {
	@Override
	public ReasonsResponse.Reason parse(JsonParser jsonParser) throws IOException {
		ReasonsResponse.Reason object = new ReasonsResponse.Reason();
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
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(ReasonsResponse.Reason object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("hint".equals(fieldName)) {
			// getValueAsString(null) yields null for a JSON null or for an object or array value.
			object.hint = jsonParser.getValueAsString(null);
		}
		else if ("id".equals(fieldName)) {
			object.reasonId = jsonParser.getValueAsString(null);
		}
		else if ("position".equals(fieldName)) {
			// position is a primitive int, so a missing key leaves 0, and a JSON null also reads
			// as 0 through getValueAsInt.
			object.position = jsonParser.getValueAsInt();
		}
		else if ("title".equals(fieldName)) {
			object.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ReasonsResponse.Reason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.hint != null) {
			jsonGenerator.writeStringField("hint", object.hint);
		}
		if (object.reasonId != null) {
			jsonGenerator.writeStringField("id", object.reasonId);
		}
		// position is always written, even when 0, while the string fields are written only when
		// non-null.
		jsonGenerator.writeNumberField("position", object.position);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
