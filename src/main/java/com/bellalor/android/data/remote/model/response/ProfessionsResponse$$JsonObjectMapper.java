/*
 * Reads and writes a ProfessionsResponse, whose only handled key is "professions". Each array
 * element goes to the Profession mapper, which is fetched once from LoganSquare. parse walks the
 * top-level object the same way the Profession mapper does: input that isn't an object gives null,
 * and unknown keys are skipped together with their nested content.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfessionsResponse$$JsonObjectMapper extends JsonMapper<ProfessionsResponse> {
	/**
	 * Looked up once when the class loads and shared by parse and serialize.
	 */
	private static final JsonMapper<Profession> PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

	@Override
	public ProfessionsResponse parse(JsonParser jsonParser) throws IOException {
		ProfessionsResponse object = new ProfessionsResponse();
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
	public void parseField(ProfessionsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("professions".equals(fieldName)) {
			// A value that isn't an array, such as a JSON null, sets professions to null rather
			// than to an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Profession> collection1 = new ArrayList<Profession>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Profession item1;
					// The element mapper returns null for an element that isn't an object, and
					// that null is still added. So [{...}, null] yields a list of two entries, the
					// second null.
					item1 = PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);

					collection1.add(item1);
				}
				object.professions = collection1;
			}
			else {
				object.professions = null;
			}
		}
	}

	@Override
	public void serialize(ProfessionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Profession> lista1 = object.professions;
		// A null list omits the key entirely. Null elements are dropped when writing, so a list
		// [p1, null, p2] is written as an array of two objects.
		if (lista1 != null) {
			jsonGenerator.writeFieldName("professions");
			jsonGenerator.writeStartArray();
			for (Profession obj1 : lista1) {
				if (obj1 != null) {
					PROFESSION__JSONOBJECTMAPPER.serialize(obj1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
