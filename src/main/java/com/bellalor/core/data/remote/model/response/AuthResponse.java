/*
 * Holds the parsed authentication response and turns it into the app's session state. The
 * annotations name JSON keys from the fields in snake_case; for example, needRegistration becomes
 * need_registration and authProviderId becomes auth_provider_id. toCandidateOrRecruiter copies the
 * user into either a MyCandidate or a MyRecruiter, depending on userType. saveSession passes the
 * jwt and that result to UserSession, then passes meta's badges to AppBadges.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.UserSession;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AuthResponse {

    public Userinfo userinfo;
    public User user;
    public String jwt;
    public Meta meta;

    /**
     * This method needs a non-null user, because it reads user.userType without a check. Only the
     * exact strings "candidate" and "recruiter" produce a result. Any other userType, including
     * null, returns a response whose candidate and recruiter are both null.
     */
    public MyCandidateOrRecruiterResponse toCandidateOrRecruiter() {
        MyCandidateOrRecruiterResponse response = new MyCandidateOrRecruiterResponse();
        MyCandidate candidate = null;
        MyRecruiter recruiter = null;
        // The experiments list is copied into neither result, and Userinfo is not used here at
        // all.
        if ("candidate".equals(user.userType)) {
            candidate = new MyCandidate();
            candidate.id = user.id;
            candidate.firstName = user.firstName;
            candidate.lastName = user.lastName;
            candidate.needRegistration = user.needRegistration;
            candidate.latitude = user.latitude;
            candidate.longitude = user.longitude;
            candidate.email = user.email;
            candidate.confirmed = user.confirmed;
            candidate.avatar = user.avatar;
            // Only the candidate gets the nationality; the recruiter branch leaves it out.
            candidate.nationality = user.nationality;
        } else if ("recruiter".equals(user.userType)) {
            recruiter = new MyRecruiter();
            recruiter.id = user.id;
            recruiter.firstName = user.firstName;
            recruiter.lastName = user.lastName;
            recruiter.needRegistration = user.needRegistration;
            // The recruiter stores latitude in a field named lat, unlike the candidate's latitude.
            recruiter.lat = user.latitude;
            recruiter.longitude = user.longitude;
            recruiter.email = user.email;
            recruiter.confirmed = user.confirmed;
            recruiter.avatar = user.avatar;
        }
        response.candidate = candidate;
        response.recruiter = recruiter;

        return response;
    }
    public void saveSession() {
        // The hasUser check keeps toCandidateOrRecruiter from being called with a null user. In
        // that case a null candidate and a null recruiter are passed.
        boolean hasUser = user != null;
        // toCandidateOrRecruiter runs twice here. The candidate comes from the first call and the
        // recruiter from the second, and each call builds new objects.
        UserSession.saveUserSession(jwt, hasUser ? toCandidateOrRecruiter().candidate : null, hasUser ? toCandidateOrRecruiter().recruiter : null);
        // The badges are set only when meta is present. If meta exists but has no badges, the null
        // value is still passed on.
        if (meta != null) {
            AppBadges.getInstance().setBadges(meta.badges);
        }
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Userinfo {

        public String socialUserId;
        public String avatar;
        public String email;
        public boolean phoneValid;
        public String phone;
        public String firstName;
        public String authProviderId;
        public String lastName;
        public String birthday;
        public String sex;
        public String city;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class User {

        public String firstName;
        public Avatar avatar;
        public String lastName;
        public String email;
        public String userType;

        /**
         * This overrides the naming policy, so the key is "long" and not "longitude".
         */
        @JsonField(name = "long")
        public double longitude;

        /**
         * This overrides the naming policy, so the key is "lat" and not "latitude".
         */
        @JsonField(name = "lat")
        public double latitude;
        @JsonField(name = "confirmed")
        public boolean confirmed;
        /**
         * With the naming policy this maps to the key need_registration.
         */
        public boolean needRegistration;
        public List<String> experiments;
        public String id;
        public Nationalities.Nationality nationality;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class AuthProvider {
            public String uid;
            public String hashid;
            public String accessToken;
        }

        /**
         * With the naming policy this maps to the key auth_provider, and badges keeps its own
         * name.
         */
        public AuthProvider authProvider;
        public Badges badges;
    }
}
