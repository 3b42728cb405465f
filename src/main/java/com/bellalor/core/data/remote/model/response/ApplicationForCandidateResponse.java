/*
 * Top-level response body that pairs one ApplicationForCandidate with a Meta block. The naming
 * policy maps camelCase fields to snake_case keys, so jobSearchCount is read from
 * job_search_count.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject (fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
		fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationForCandidateResponse {
	public ApplicationForCandidate application;
	public Meta meta;

	@JsonObject (fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
			fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
	public static class Meta {
		public boolean isFirstApplication;
		public int jobSearchCount;
	}
}
