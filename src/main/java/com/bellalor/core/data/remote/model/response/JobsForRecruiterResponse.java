/*
 * Holds a recruiter's job list together with per-status counters, and lets those counters be
 * adjusted when a job changes status. moveJob calls the private statusCount twice per job. The
 * first call passes null to read the counter that the job's status maps to. The second call passes
 * the adjusted value to store it back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class JobsForRecruiterResponse {
    /**
     * Set from the JSON key jobs; it is null when that key is absent or its value is not an array.
     */
    public List<JobForRecruiter> jobs;
    public Meta meta;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * moveJob adjusts only actual, expired, rejected, archived and notPaid; total, active and
         * closed keep their parsed values.
         */
        public int total;
        public int active;
        public int closed;
        public int actual;
        public int rejected;
        public int expired;
        public int archived;
        public int notPaid;


        // Возвращает счётчик для статуса вакансии; если передано значение, сначала записывает его в счётчик
        private int statusCount(JobForRecruiter jobForRecruiter, Integer sign) {
            // The status predicates are tried in order and the first match wins, so a job matching
            // several counts only under the first. Active-or-on-moderation maps to actual, blocked
            // to rejected, and closed to archived. A job that matches none returns 0 and writes
            // nothing.
            int temp = 0;
            if (jobForRecruiter.isActiveOrOnModeration()) {
                if (sign != null) {
                    temp = sign;
                    actual = temp;
                } else {
                    temp += actual;
                }
            } else if (jobForRecruiter.isExpiredStatus()) {
                if (sign != null) {
                    temp = sign;
                    expired = temp;
                } else {
                    temp += expired;
                }
            } else if (jobForRecruiter.isBlocked()) {
                if (sign != null) {
                    temp = sign;
                    rejected = temp;
                } else {
                    temp += rejected;
                }
            } else if (jobForRecruiter.isClosedJob()) {
                if (sign != null) {
                    temp = sign;
                    archived = temp;
                } else {
                    temp += archived;
                }
            } else if (jobForRecruiter.isAwaitingPayment()) {
                if (sign != null) {
                    temp = sign;
                    notPaid = temp;
                } else {
                    temp += notPaid;
                }
            }
            return temp;
        }

        // Переносит вакансию из счётчика старого статуса в счётчик нового
        public void moveJob(JobForRecruiter oldJobForRecruiter, JobForRecruiter newJobForRecruiter) {
            // With either job null, no counter changes.
            if (oldJobForRecruiter == null || newJobForRecruiter == null) {
                return;
            }

            // Example: an old job that is active with actual 5, and a new job that is expired with
            // expired 2, end with actual 4 and expired 3. When both jobs map to the same counter,
            // the decrement followed by the increment leaves it unchanged.
            statusCount(oldJobForRecruiter, statusCount(oldJobForRecruiter, null) - 1);
            statusCount(newJobForRecruiter, statusCount(newJobForRecruiter, null) + 1);
        }
    }

}
