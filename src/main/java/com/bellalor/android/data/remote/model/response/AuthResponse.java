/*
 * Models an authentication reply holding a jwt string, a meta block and a user, and converts that
 * user into a CandidateOrRecruiterResponse. toCandidateOrRecruiterResponse reads user.userType and
 * copies the shared profile fields into a new Candidate or Recruiter, leaving the other side null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * (authorized) user and jwt
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class AuthResponse {
    public String jwt;

    public Meta meta;

    public User user;

    /**
     * Requires user to be set: a reply without a user key leaves it null, and the type check then
     * throws NullPointerException. A userType that matches neither constant, such as "admin" or
     * null, returns a response with both candidate and recruiter null.
     */
    public CandidateOrRecruiterResponse toCandidateOrRecruiterResponse() {
        Candidate candidate = null;
        Recruiter recruiter = null;

        // Calling equals on the constant keeps a null userType from throwing.
        if (User.TYPE_CANDIDATE.equals(user.userType)) {
            candidate = new Candidate();
            candidate.id = user.id;
            candidate.firstName = user.firstName;
            candidate.lastName = user.lastName;
            candidate.needRegistration = user.needRegistration;

            candidate.lat = user.lat;
            candidate.longitude = user.longitude;
            candidate.email = user.email;
            candidate.confirmed = user.confirmed;
            // The Avatar is shared by reference, not copied, so a change made through either
            // object is seen by both.
            candidate.avatar = user.avatar;

        } else if (User.TYPE_RECRUITER.equals(user.userType)) {
            recruiter = new Recruiter();
            recruiter.id = user.id;
            recruiter.firstName = user.firstName;
            recruiter.lastName = user.lastName;
            recruiter.needRegistration = user.needRegistration;

            recruiter.lat = user.lat;
            recruiter.longitude = user.longitude;
            recruiter.email = user.email;
            recruiter.confirmed = user.confirmed;
            recruiter.avatar = user.avatar;
        }

        CandidateOrRecruiterResponse candidateOrRecruiterResponse = new CandidateOrRecruiterResponse();
        candidateOrRecruiterResponse.candidate = candidate;
        candidateOrRecruiterResponse.recruiter = recruiter;
        return candidateOrRecruiterResponse;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {
        public Badges badges;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class User {
        /**
         * Compared against userType to choose between recruiter and candidate.
         */
        public static final String TYPE_RECRUITER = "recruiter";

        public static final String TYPE_CANDIDATE = "candidate";

        public Avatar avatar;

        public String email;

        /**
         * The explicit name matches what the naming policy would produce anyway.
         */
        @JsonField(name = "confirmed")
        public boolean confirmed;

        public String firstName;

        public String id;

        public String lastName;

        public double lat;

        public boolean needRegistration;

        public String userType;

        /**
         * The naming policy alone would give "longitude"; this maps the field to the key "long".
         */
        @JsonField(name = "long")
        public double longitude;
    }
}
