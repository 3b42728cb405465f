/*
 * Reads and writes the envelope's meta object, which carries one boolean flag. Its parse loop is
 * the same as in the other mappers, and keys other than "is_first_application" are skipped.
 * serialize always writes the flag, because a primitive has no null to leave out.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationForCandidateResponse.Meta> {
	@Override
	public ApplicationForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
		ApplicationForCandidateResponse.Meta instance = new ApplicationForCandidateResponse.Meta();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// A non-object value, such as JSON null, returns null, so the envelope's meta stays
			// null.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any unrecognised nested object or array, so the loop stays aligned on field
			// names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ApplicationForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("is_first_application".equals(fieldName)) {
			// getValueAsBoolean gives false for null or values it cannot convert, so a missing key
			// and an unreadable one both read as false.
			instance.isFirstApplication = jsonParser.getValueAsBoolean();
		}
	}

	@Override
	public void serialize(ApplicationForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Written unconditionally, so serialized output always contains this key.
		jsonGenerator.writeBooleanField("is_first_application", object.isFirstApplication);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
