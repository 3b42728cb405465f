package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Experience$$JsonObjectMapper extends JsonMapper<Experience> {
	/**
	 * Looked up once and reused for every nested profession.
	 */
	private static final JsonMapper<Profession> PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

	@Override
	public Experience parse(JsonParser jsonParser) throws IOException {
		// The instance is created before the token check, so a parsed object with no "id" field
		// keeps the random UUID from the constructor.
		Experience object = new Experience();
		if (jsonParser.q() == null) {
			jsonParser.U();
		}
		// Any value other than an object yields null instead of an Experience.
		if (jsonParser.q() != JsonToken.START_OBJECT) {
			jsonParser.W();
			return null;
		}
		// Reads one field per pass: name, then the value, then hands both to parseField.
		while (jsonParser.U() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.o();
			jsonParser.U();
			parseField(object, fieldName, jsonParser);
			jsonParser.W();
		}
		return object;
	}

	@Override
	public void parseField(Experience object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("current".equals(fieldName)) {
			object.current = jsonParser.z();
		} else if ("description".equals(fieldName)) {
			object.description = jsonParser.R(null);
		} else if ("duration".equals(fieldName)) {
			// A JSON null becomes a null Integer rather than 0, which keeps absent and zero apart.
			object.duration = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
		} else if ("end_month".equals(fieldName)) {
			object.endMonth = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
		} else if ("end_year".equals(fieldName)) {
			object.endYear = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
		} else if ("id".equals(fieldName)) {
			object.id = jsonParser.R(null);
		} else if ("profession".equals(fieldName)) {
			object.profession = PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("profession_id".equals(fieldName)) {
			object.professionId = jsonParser.R(null);
		} else if ("start_month".equals(fieldName)) {
			object.startMonth = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
		} else if ("start_year".equals(fieldName)) {
			object.startYear = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.R(null);
		}
	}

	@Override
	public void serialize(Experience object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.b0();
		}
		// Always written, because current is a primitive with no null state.
		jsonGenerator.s("current", object.isCurrent());
		// Null fields are left out of the output instead of being written as JSON null.
		if (object.description != null) {
			jsonGenerator.f0("description", object.description);
		}
		if (object.duration != null) {
			jsonGenerator.R("duration", object.duration);
		}
		if (object.endMonth != null) {
			jsonGenerator.R("end_month", object.endMonth);
		}
		if (object.endYear != null) {
			jsonGenerator.R("end_year", object.endYear);
		}
		if (object.id != null) {
			jsonGenerator.f0("id", object.id);
		}
		if (object.profession != null) {
			jsonGenerator.w("profession");
			PROFESSION__JSONOBJECTMAPPER.serialize(object.profession, jsonGenerator, true);
		}
		if (object.professionId != null) {
			jsonGenerator.f0("profession_id", object.professionId);
		}
		if (object.startMonth != null) {
			jsonGenerator.R("start_month", object.startMonth);
		}
		if (object.startYear != null) {
			jsonGenerator.R("start_year", object.startYear);
		}
		if (object.title != null) {
			jsonGenerator.f0("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.v();
		}
	}
}
