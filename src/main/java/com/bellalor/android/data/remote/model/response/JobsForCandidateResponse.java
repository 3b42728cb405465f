/*
 * Holds the candidate job list response: the jobs and a Meta block with counts, job selections,
 * elevated-plus jobs with their positions, map buckets, company blocks and a seed string.
 * LoganSquare maps non-private fields to lower-case underscore keys, so nearDistanceInMeters
 * becomes near_distance_in_meters.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/** Модель ответа списка вакансий для кандидата
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsForCandidateResponse {

    public List<JobForCandidate> jobs;

    public Meta meta;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        public int total;

        public int nearDistanceInMeters;

        public List<JobForCandidate> jobSelection;

        public List<JobForCandidate> elevatedPlusJobs;
        /**
         * Kept as an array, not a list; the mapper builds it from a list and keeps null elements.
         */
        public Integer[] elevatedPlusPositions;

        public Integer preferredProfessionPosition;
        public Integer jobSearchesPosition;

        public List<JobsMapResponse.Meta.MapGridBucket> mapGridBuckets;

        public List<BrandBlock> companyBlocks;

        public String seed;

    }
}
