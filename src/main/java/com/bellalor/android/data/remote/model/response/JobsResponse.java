/*
 * Holds a jobs response: the list of jobs plus a Meta block with counts, job lists, positions, map
 * grid buckets, company blocks and a seed. The annotations let LoganSquare map the public fields
 * to lower_case_with_underscores JSON names, so nearDistanceInMeters is read from
 * "near_distance_in_meters".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsResponse {
    public List<Job> jobs;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Primitive counts are 0 when absent, while the boxed Integer fields below stay null, so a
         * missing position can be told apart from position 0.
         */
        public int total;
        public int active;
        public int closed;
        public int nearDistanceInMeters;
        public List<Job> jobSelection;

        public List<Job> elevatedPlusJobs;
        public Integer[] elevatedPlusPositions;
        public Integer preferredProfessionPosition;
        public Integer jobSearchesPosition;

        public List<JobsMapResponse.Meta.MapGridBucket> mapGridBuckets;

        public List<BrandBlock> companyBlocks;
        public String seed;
    }
}
