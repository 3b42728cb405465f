/*
 * Request body that pairs a recruiter user with a company, each sent as a nested JSON object. The
 * annotations make LoganSquare map camelCase fields to snake_case keys, so companyType becomes
 * "company_type".
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterUserAndCompanyRequest implements RequestMarker {

    public RecruiterUser user;

    public Company company;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Company {
        public String name;
        public String companyType;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class RecruiterUser {
        public String firstName;
        public String lastName;
        public String email;
    }

    /**
     * Returns a request with both nested objects already allocated, so callers can set their
     * fields without null checks. Because neither member is null, the serializer writes both,
     * giving {"company":{},"user":{}} when no string is set.
     */
    public static RecruiterUserAndCompanyRequest create(){
        RecruiterUserAndCompanyRequest recruiterUserAndCompanyRequest = new RecruiterUserAndCompanyRequest();
        recruiterUserAndCompanyRequest.user = new RecruiterUser();
        recruiterUserAndCompanyRequest.company = new Company();
        return recruiterUserAndCompanyRequest;
    }
}
