package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Nationalities$Nationality$$JsonObjectMapper extends JsonMapper<Nationalities.Nationality> {

	@Override
	public Nationalities.Nationality parse(JsonParser jsonParser) {
		Nationalities.Nationality instance = new Nationalities.Nationality();
		if (jsonParser.j() == null) {
			jsonParser.q0();
		}
		if (jsonParser.j() != JsonToken.START_OBJECT) {
			jsonParser.r0();
			return null;
		}
		while (jsonParser.q0() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.f();
			jsonParser.q0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.r0();
		}
		return instance;
	}

	@Override
	public void parseField(Nationalities.Nationality instance, String fieldName, JsonParser jsonParser) {
		if ("id".equals(fieldName)) {
			instance.id = jsonParser.a0();
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.o0(null);
		} else if ("order".equals(fieldName)) {
			instance.order = jsonParser.a0();
		}
	}

	@Override
	public void serialize(Nationalities.Nationality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
		if (writeStartAndEnd) {
			jsonGenerator.e0();
		}
		// id and order are always written, as 0 if never set.
		jsonGenerator.U("id", object.id);
		String name = object.name;
		// A null name omits the key; parsing that output leaves name null, so equals still holds.
		if (name != null) {
			jsonGenerator.n0("name", name);
		}
		jsonGenerator.U("order", object.order);
		if (writeStartAndEnd) {
			jsonGenerator.j();
		}
	}
}
