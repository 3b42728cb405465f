/*
 * Converts JSON objects holding a "nationalities" array to and from Nationalities instances, using
 * LoganSquare's streaming calls over Jackson tokens. parse walks each key of one object and hands
 * the value token to parseField. parseField builds the list by passing each element to the
 * Nationality mapper held in the static field. serialize writes the list back through that same
 * mapper, which is looked up once when the class loads and shared by both directions.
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

public final class Nationalities$$JsonObjectMapper extends JsonMapper<Nationalities> {
	private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

	@Override
	public Nationalities parse(JsonParser jsonParser) throws IOException {
		Nationalities instance = new Nationalities();
		// If the parser has not been advanced yet, step to the first token so the object check
		// below sees real input.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object start, such as a JSON null or an array, is skipped whole and
		// yields null rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an unknown key this discards a nested object or array. After the list has been
			// read the current token is END_ARRAY, so nothing more is skipped.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Nationalities instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("nationalities".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Nationalities.Nationality> list = new ArrayList<Nationalities.Nationality>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element is not an object start, so the element mapper returns
					// null and the list stores a null entry.
					list.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.nationalities = list;
			} else {
				// A non-array value such as JSON null leaves the list null rather than empty.
				instance.nationalities = null;
			}
		}
	}

	@Override
	public void serialize(Nationalities object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Nationalities.Nationality> list = object.nationalities;
		// A null list leaves the key out entirely. Null entries are dropped, so a parsed list
		// containing nulls comes back shorter.
		if (list != null) {
			jsonGenerator.writeFieldName("nationalities");
			jsonGenerator.writeStartArray();
			for (Nationalities.Nationality nationality : list) {
				if (nationality != null) {
					COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(nationality, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
