/*
 * Models the candidate job listing response as a list of jobs plus a Meta block of counts, extra
 * job lists and position fields. All of them are public fields that the LoganSquare mappers fill
 * and write.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsForCandidateResponse {
    public List<JobForCandidate> jobs;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int total;
        public int nearDistanceInMeters;
        public List<JobForCandidate> jobSelection;
        /**
         * The candidate's work experience as the server holds it; null when the key is absent.
         */
        public List<Experience> experience;
        public List<JobForCandidate> elevatedPlusJobs;
        public Integer[] elevatedPlusPositions;
        public Integer preferredProfessionPosition;
        public Integer jobSearchesPosition;
        public List<JobsMapResponse.Meta.MapGridBucket> mapGridBuckets;
        public List<BrandBlock> companyBlocks;
        public String seed;
    }
}
