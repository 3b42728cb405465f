/*
 * Holds the recruiter job list response: the jobs plus a Meta of per-state counters. Meta can also
 * shift counts locally when a job changes state: moveRecruiter reads the counter for each job's
 * state through countByState and writes it back one lower or one higher.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/** Модель ответа списка вакансий для рекрутера
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsForRecruiterResponse {

    public List<JobForRecruiter> jobs;

    public Meta meta;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        public int total;

        public int active;

        public int closed;

        public int actual;

        public int rejected;

        public int expired;

        public int archived;

        // Подсчет
        private int countByState(JobForRecruiter recruiter, Integer add) {
            // The counter is chosen by testing active or on moderation, then expired, then blocked
            // or rejected, then archived, and the first match wins. A non-null add replaces that
            // counter rather than adding to it, and the result is the new or current value. A job
            // that matches no state gives 0 and changes nothing.
            int result = 0;

            if (recruiter.isActiveOrOnModeration()) {
                if (add != null) {
                    result = actual = add;

                } else
                    result = actual;

            } else if (recruiter.isStatusExpired()) {
                if (add != null) {
                    result = expired = add;

                } else
                    result = expired;

            } else if (recruiter.isBlockedOrRejected()) {
                if (add != null) {
                    result = rejected = add;

                } else
                    result = rejected;

            } else if (recruiter.isArchived()) {
                if (add != null) {
                    result = archived = add;

                } else
                    result = archived;
            }

            return result;
        }


        /**
         * With actual 5 and expired 2, moving an active job to expired sets actual to 4 and
         * expired to 3. A move between two jobs in the same state leaves that count unchanged, and
         * total, active and closed are never touched.
         */
        public void moveRecruiter(JobForRecruiter from, JobForRecruiter to) {
            if (from == null || to == null)
                return;

            // Уменьшить старое
            countByState(from, countByState(from, null) - 1);

            // увеличить новое
            countByState(to, countByState(to, null) + 1);
        }
    }
}
