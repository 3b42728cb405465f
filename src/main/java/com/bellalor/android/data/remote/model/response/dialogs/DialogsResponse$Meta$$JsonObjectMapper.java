package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DialogsResponse$Meta$$JsonObjectMapper extends JsonMapper<DialogsResponse.Meta> { 


	@Override
	public DialogsResponse.Meta parse(JsonParser jsonParser) throws IOException {
		// As in the outer mapper, a value that is not an object yields null instead of an empty
		// Meta.
		DialogsResponse.Meta instance = new DialogsResponse.Meta();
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
	public void parseField(DialogsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Absent keys keep the defaults 0 and false, so a missing count reads the same as zero.
		// Keys other than these five are ignored.
		if ("new".equals(fieldName)) {
			instance.newCount = jsonParser.a0();
		} else if ("already_contacted".equals(fieldName)) {
			instance.alreadyContacted = jsonParser.P();
		} else if ("contact_bought".equals(fieldName)) {
			instance.contactBought = jsonParser.P();
		} else if ("contact_used".equals(fieldName)) {
			instance.contactUsed = jsonParser.P();
		} else if ("total".equals(fieldName)) {
			instance.total = jsonParser.a0();
		}
	}

	@Override
	public void serialize(DialogsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.e0();
		}

		// All five fields are always written, including zero counts and false flags. Nothing is
		// omitted.
		jsonGenerator.U("new", object.newCount);
		jsonGenerator.e("already_contacted", object.alreadyContacted);
		jsonGenerator.e("contact_bought", object.contactBought);
		jsonGenerator.e("contact_used", object.contactUsed);
		jsonGenerator.U("total", object.total);
		if (writeStartAndEnd) {
			jsonGenerator.j();
		}
	}

}
