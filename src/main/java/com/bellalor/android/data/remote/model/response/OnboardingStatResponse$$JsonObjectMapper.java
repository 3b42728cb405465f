/*
 * Reads and writes the onboarding statistics JSON object, mapping the keys jobs_applied,
 * jobs_found and jobs_published to three int fields. parse walks the object's keys in whatever
 * order they arrive and passes each value token to parseField. Keys it does not know are ignored,
 * and any nested content under them is skipped. serialize always emits all three counts.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OnboardingStatResponse$$JsonObjectMapper extends JsonMapper<OnboardingStatResponse> {

	@Override
	public OnboardingStatResponse parse(JsonParser jsonParser) throws IOException {
		OnboardingStatResponse instance = new OnboardingStatResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, including JSON null, gives null instead of an instance with zero
		// counts.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(OnboardingStatResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("jobs_applied".equals(fieldName)) {
			// A null or non-numeric value reads as 0, the same as an absent key.
			instance.jobsApplied = jsonParser.getValueAsInt();
		} else if ("jobs_found".equals(fieldName)) {
			instance.jobsFound = jsonParser.getValueAsInt();
		} else if ("jobs_published".equals(fieldName)) {
			instance.jobsPublished = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(OnboardingStatResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Counts are written even when 0, so the output never tells an absent count apart from
		// zero.
		jsonGenerator.writeNumberField("jobs_applied", object.jobsApplied);
		jsonGenerator.writeNumberField("jobs_found", object.jobsFound);
		jsonGenerator.writeNumberField("jobs_published", object.jobsPublished);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
