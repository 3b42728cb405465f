/*
 * Maps Experience objects to and from JSON with a streaming parser and generator, using snake_case
 * keys. parse checks for an opening object and then walks its fields. It hands each value to
 * parseField, which fills the matching Experience field and delegates the nested "profession"
 * object to the Profession mapper. serialize writes the fields back, leaving out any that are
 * null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Experience$$JsonObjectMapper extends JsonMapper<Experience> {
	/**
	 * The Profession mapper is looked up once and shared by parse and serialize for the nested
	 * "profession" value.
	 */
	private static final JsonMapper<Profession> PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

	@Override
	public Experience parse(JsonParser jsonParser) throws IOException {
		Experience object = new Experience();
		// A freshly created parser has no current token yet, so it is advanced once to reach the
		// first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any input that is not a JSON object, including a JSON null, is skipped as a whole and
		// yields null instead of an Experience.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			// Each iteration starts on a field name; the following nextToken moves onto that
			// field's value before parseField reads it.
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// After parseField, skipChildren jumps past an object or array value that parseField
			// did not consume, such as an unknown nested key, so the loop resumes at the next
			// field name.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(Experience object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("current".equals(fieldName)) {
			// A JSON null or a missing key leaves current false, because the primitive boolean has
			// no null state.
			object.current = jsonParser.getValueAsBoolean();
		} else if ("description".equals(fieldName)) {
			object.description = jsonParser.getValueAsString(null);
		} else if ("duration".equals(fieldName)) {
			// An explicit JSON null keeps the Integer null; any other token is read with
			// getValueAsInt, so a non-numeric value becomes 0.
			object.duration = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		} else if ("end_month".equals(fieldName)) {
			object.endMonth = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		} else if ("end_year".equals(fieldName)) {
			object.endYear = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		} else if ("id".equals(fieldName)) {
			// The object already holds a random id from its constructor, which stays when the key
			// is absent; an explicit null replaces it with null.
			object.id = jsonParser.getValueAsString(null);
		} else if ("profession".equals(fieldName)) {
			object.profession = PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("profession_id".equals(fieldName)) {
			object.professionId = jsonParser.getValueAsString(null);
		} else if ("start_month".equals(fieldName)) {
			object.startMonth = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		} else if ("start_year".equals(fieldName)) {
			object.startYear = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Experience object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// current is always written, while every other field below is written only when non-null.
		jsonGenerator.writeBooleanField("current", object.isCurrent());
		if (object.description != null) {
			jsonGenerator.writeStringField("description", object.description);
		}
		if (object.duration != null) {
			jsonGenerator.writeNumberField("duration", object.duration);
		}
		if (object.endMonth != null) {
			jsonGenerator.writeNumberField("end_month", object.endMonth);
		}
		if (object.endYear != null) {
			jsonGenerator.writeNumberField("end_year", object.endYear);
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.profession != null) {
			jsonGenerator.writeFieldName("profession");
			// Passing true makes the Profession mapper write its own braces after the field name.
			PROFESSION__JSONOBJECTMAPPER.serialize(object.profession, jsonGenerator, true);
		}
		if (object.professionId != null) {
			jsonGenerator.writeStringField("profession_id", object.professionId);
		}
		if (object.startMonth != null) {
			jsonGenerator.writeNumberField("start_month", object.startMonth);
		}
		if (object.startYear != null) {
			jsonGenerator.writeNumberField("start_year", object.startYear);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
