/*
 * Converts ApplicationForCandidate to and from JSON with the Jackson streaming parser and
 * generator that LoganSquare mappers use. parse checks that the parser is on an object, then loops
 * over its fields, passing each name and value to parseField. parseField sets the matching field
 * and hands the nested "candidate" and "job" objects to their own mappers, held in static fields.
 * serialize does the reverse: it leaves out null references but always writes both booleans.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidate$$JsonObjectMapper extends JsonMapper<ApplicationForCandidate> {
	/**
	 * Both nested mappers are looked up once, when the class loads, and shared by every parse and
	 * serialize call.
	 */
	private static final JsonMapper<MyCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.class);
	private static final JsonMapper<JobForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

	@Override
	public ApplicationForCandidate parse(JsonParser jsonParser) throws IOException {
		ApplicationForCandidate instance = new ApplicationForCandidate();
		// A fresh top-level parser has no current token yet, so it is advanced once. A nested call
		// from a parent mapper already sits on the value's first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value such as JSON null for "candidate" makes this return null, so the
		// parent field stays null. skipChildren does nothing on a scalar and skips the whole
		// subtree on an array.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the field-name token to its value, which is where parseField expects the
			// parser to be.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an unknown key whose value is an object or array, this skips the subtree so the
			// loop resumes at the next field name. After a nested parse the parser is already on
			// END_OBJECT, so the call has no effect.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ApplicationForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A key that matches no branch is ignored, and the instance keeps its default for that
		// field.
		if ("application_id".equals(fieldName)) {
			instance.applicationId = jsonParser.getValueAsString(null);
		}
		else if ("candidate".equals(fieldName)) {
			instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
		}
		else if ("candidate_archive".equals(fieldName)) {
			// Jackson's getValueAsBoolean returns false for values it cannot convert, including
			// JSON null, so a missing or null flag reads as false.
			instance.candidateArchive = jsonParser.getValueAsBoolean();
		}
		else if ("candidate_new".equals(fieldName)) {
			instance.candidateNew = jsonParser.getValueAsBoolean();
		}
		else if ("job".equals(fieldName)) {
			instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
		}
		else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ApplicationForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.applicationId != null) {
			jsonGenerator.writeStringField("application_id", object.applicationId);
		}
		if (object.candidate != null) {
			jsonGenerator.writeFieldName("candidate");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
		}
		// Primitives have no null state, so both flags are always emitted, even when false.
		jsonGenerator.writeBooleanField("candidate_archive", object.candidateArchive);
		jsonGenerator.writeBooleanField("candidate_new", object.candidateNew);
		if (object.job != null) {
			jsonGenerator.writeFieldName("job");
			COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
		}
		if (object.status != null) {
			jsonGenerator.writeStringField("status", object.status);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
