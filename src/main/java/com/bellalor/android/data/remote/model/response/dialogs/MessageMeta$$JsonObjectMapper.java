package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageMeta$$JsonObjectMapper extends JsonMapper<MessageMeta> { 


	@Override
	public MessageMeta parse(JsonParser jsonParser) throws IOException {
		// Returns null for any value that is not an object, so a JSON null "meta" leaves
		// Message.meta null.
		MessageMeta instance = new MessageMeta();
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
	public void parseField(MessageMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Only application_status is read, and other keys are ignored.
		if ("application_status".equals(fieldName)) {
			instance.applicationStatus = jsonParser.o0(null);
		}
	}

	@Override
	public void serialize(MessageMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.e0();
		}

		// A null status is omitted rather than written as JSON null, so parsing the output gives
		// null again.
		if (object.applicationStatus != null) {
			jsonGenerator.n0("application_status", object.applicationStatus);
		}
		if (writeStartAndEnd) {
			jsonGenerator.j();
		}
	}

}
