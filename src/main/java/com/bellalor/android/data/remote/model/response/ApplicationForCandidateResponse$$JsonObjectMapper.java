/*
 * Maps the response envelope that wraps one candidate application and its metadata. parse uses the
 * same token loop as the other mappers and passes each field to parseField. parseField hands
 * "application" and "meta" to their own mappers. serialize writes each one only when it is
 * non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidateResponse$$JsonObjectMapper extends JsonMapper<ApplicationForCandidateResponse> {
	/**
	 * Nested mappers are resolved once, at class load, and reused for every call.
	 */
	private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);
	private static final JsonMapper<ApplicationForCandidateResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidateResponse.Meta.class);

	@Override
	public ApplicationForCandidateResponse parse(JsonParser jsonParser) throws IOException {
		ApplicationForCandidateResponse instance = new ApplicationForCandidateResponse();
		// Advances a fresh parser to its first token; a nested call already sits on the value.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, such as JSON null, produces a null result instead of a
		// partly filled envelope.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips object or array values of keys parseField ignored. After a handled nested
			// object it has no effect, because the parser is already on that object's END_OBJECT.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ApplicationForCandidateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("application".equals(fieldName)) {
			// The nested parse consumes tokens up to the application's own END_OBJECT, so the
			// outer loop continues with the next sibling key.
			instance.application = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
		}
		else if ("meta".equals(fieldName)) {
			instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(ApplicationForCandidateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// With both fields null and writeStartAndEnd true, the output is just {}.
		if (object.application != null) {
			jsonGenerator.writeFieldName("application");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
		}
		if (object.meta != null) {
			jsonGenerator.writeFieldName("meta");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
