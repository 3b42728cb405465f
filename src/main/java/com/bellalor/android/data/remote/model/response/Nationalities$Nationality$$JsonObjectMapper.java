/*
 * Reads and writes one nationality JSON object with id, name and order keys, field by field over
 * Jackson tokens. parse loops over the object's keys in any order and hands each value token to
 * parseField. Keys it does not match are ignored, and their nested content is skipped by parse.
 * serialize writes the same keys; the list mapper calls it with writeStartAndEnd true so each
 * element gets its own braces.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Nationalities$Nationality$$JsonObjectMapper extends JsonMapper<Nationalities.Nationality> {

	@Override
	public Nationalities.Nationality parse(JsonParser jsonParser) throws IOException {
		Nationalities.Nationality instance = new Nationalities.Nationality();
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
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Nationalities.Nationality instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			// getValueAsInt gives 0 for values it cannot convert, such as null or a non-numeric
			// string, so a bad id reads as 0.
			instance.id = jsonParser.getValueAsInt();
		} else if ("name".equals(fieldName)) {
			// A JSON null yields null here because null is the default passed.
			instance.name = jsonParser.getValueAsString(null);
		} else if ("order".equals(fieldName)) {
			instance.order = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(Nationalities.Nationality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("id", object.id);
		String name = object.name;
		// name is omitted when null, while id and order are always written, even as 0.
		if (name != null) {
			jsonGenerator.writeStringField("name", name);
		}
		jsonGenerator.writeNumberField("order", object.order);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
