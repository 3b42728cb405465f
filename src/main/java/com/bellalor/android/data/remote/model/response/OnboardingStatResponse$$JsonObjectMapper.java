package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OnboardingStatResponse$$JsonObjectMapper extends JsonMapper<OnboardingStatResponse> {

	@Override
	public OnboardingStatResponse parse(JsonParser jsonParser) {
		OnboardingStatResponse instance = new OnboardingStatResponse();
		if (jsonParser.j() == null) {
			jsonParser.q0();
		}
		if (jsonParser.j() != JsonToken.START_OBJECT) {
			jsonParser.r0();
			// A value that is not an object yields null.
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
	public void parseField(OnboardingStatResponse instance, String fieldName, JsonParser jsonParser) {
		// Any other key is ignored, and an absent key leaves that count at 0.
		if ("jobs_applied".equals(fieldName)) {
			instance.jobsApplied = jsonParser.a0();
		} else if ("jobs_found".equals(fieldName)) {
			instance.jobsFound = jsonParser.a0();
		} else if ("jobs_published".equals(fieldName)) {
			instance.jobsPublished = jsonParser.a0();
		}
	}

	@Override
	public void serialize(OnboardingStatResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
		if (writeStartAndEnd) {
			jsonGenerator.e0();
		}
		// All three counts are always written, even when 0, in alphabetical key order.
		jsonGenerator.U("jobs_applied", object.jobsApplied);
		jsonGenerator.U("jobs_found", object.jobsFound);
		jsonGenerator.U("jobs_published", object.jobsPublished);
		if (writeStartAndEnd) {
			jsonGenerator.j();
		}
	}
}
