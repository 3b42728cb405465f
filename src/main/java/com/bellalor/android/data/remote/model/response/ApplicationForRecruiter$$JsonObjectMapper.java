/*
 * Converts ApplicationForRecruiter to and from JSON with the Jackson streaming API. parse checks
 * for an object and loops over its fields, calling parseField for each one. parseField sets
 * strings and the flag directly and hands "candidate" and "job" to the recruiter-side nested
 * mappers held in static fields. serialize leaves out null references but always writes
 * "filtered".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForRecruiter$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiter> {
	/**
	 * Looked up once, when the class loads, and shared by every call.
	 */
	private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
	private static final JsonMapper<JobForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.class);

	@Override
	public ApplicationForRecruiter parse(JsonParser jsonParser) throws IOException {
		ApplicationForRecruiter instance = new ApplicationForRecruiter();
		// Only a fresh top-level parser needs advancing; a nested call already sits on the value's
		// first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as JSON null, returns null, so the parent's field stays null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Steps from the field name to its value before dispatching.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Discards the subtree of an ignored object or array value. After a handled nested
			// object it has no effect, because the parser is already on END_OBJECT.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ApplicationForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Unmatched keys change nothing, and the instance keeps its defaults.
		if ("application_id".equals(fieldName)) {
			instance.applicationId = jsonParser.getValueAsString(null);
		}
		else if ("candidate".equals(fieldName)) {
			instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
		}
		else if ("filtered".equals(fieldName)) {
			// A null or unconvertible value reads as false, through Jackson's default.
			instance.filtered = jsonParser.getValueAsBoolean();
		}
		else if ("job".equals(fieldName)) {
			instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
		}
		else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ApplicationForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.applicationId != null) {
			jsonGenerator.writeStringField("application_id", object.applicationId);
		}
		if (object.candidate != null) {
			jsonGenerator.writeFieldName("candidate");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
		}
		// A primitive, so it is written even when false.
		jsonGenerator.writeBooleanField("filtered", object.filtered);
		if (object.job != null) {
			jsonGenerator.writeFieldName("job");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
		}
		if (object.status != null) {
			jsonGenerator.writeStringField("status", object.status);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
