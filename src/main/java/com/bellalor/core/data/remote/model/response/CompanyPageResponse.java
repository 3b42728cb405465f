/*
 * Plain data holders for the company page response: the top-level object plus the nested
 * CompanyPage, WebLinks, SimilarCompany and Meta types, each mapped to JSON by its own
 * JsonObjectMapper. Every field is public, and the annotations map camelCase names to snake_case
 * keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS picks up the public fields, and LOWER_CASE_WITH_UNDERSCORES turns
 * similarCompanies into the key similar_companies.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CompanyPageResponse {
    /**
     * Null when the key is absent or its value is not an array.
     */
    public List<SimilarCompany> similarCompanies;
    public CompanyPage companyPage;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class CompanyPage {
        public String companyPath;
        public String companyId;
        public String name;
        public String description;
        public Background background;
        /**
         * Shares the Background type with background, unlike SimilarCompany.companyCover, which is
         * a string.
         */
        public Background companyCover;
        public boolean pro;
        public boolean proStatusIsEnabled;
        public WebLinks webLinks;
        public String companyStartDate;
        public String recruiterLastOnlineAt;
        /**
         * Primitive, so a missing key leaves 0, and a null value also reads as 0.
         */
        public int activeVacanciesQty;
        public List<Profession> companyProfessions;
        public int companyRate;
        public boolean reported;
        public boolean companyVerified;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class WebLinks {
            public String ok;
            public String vk;
            public String web;
        }

    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class SimilarCompany {
        public String companyPath;
        public String id;
        public String name;
        public String companyCover;
        public String companyStartDate;
        public int activeVacanciesQty;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public String companySubscriptionId;
        /**
         * Defaults to 0 when the key is missing.
         */
        public int similarCompaniesTotal;
    }

}
