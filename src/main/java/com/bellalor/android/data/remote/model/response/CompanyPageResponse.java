/*
 * Holds the company page response that the matching $$JsonObjectMapper classes fill in and write
 * out. The annotations make every non-private field a JSON key, with camelCase turned into
 * lower_case_with_underscores, so companyPage comes from company_page. A @JsonField name overrides
 * that rule. The nested static classes mirror the nested JSON objects.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Класс для ответа на запросы о компаниях
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CompanyPageResponse {
    /**
     * Any of these three stays null when its key is missing or its value is not of the expected
     * JSON shape.
     */
    public CompanyPage companyPage;
    public Meta meta;
    public List<SimilarCompany> similarCompanies;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class CompanyPage {
        public String companyPath;
        public String companyId;
        public String name;
        public String description;
        public Background background;
        /**
         * This shares the Background type with background, so both are read by the same nested
         * mapper.
         */
        public Background companyCover;
        public boolean pro;
        public WebLinks webLinks;
        public String companyStartDate;
        public String recruiterLastOnlineAt;
        /**
         * The int and boolean fields default to 0 and false when their keys are absent, and they
         * are always written back out.
         */
        public int activeVacanciesQty;
        public List<Profession> companyProfessions;
        public int companyRate;
        public boolean reported;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class WebLinks {
            @JsonField(name = "fb")
            public String facebook;
            @JsonField(name = "in")
            public String linkedIn;
            public String ok;
            public String vk;
            @JsonField(name = "web")
            public String website;
        }
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class SimilarCompany {
        /**
         * Here companyCover is a String, while CompanyPage.companyCover is a Background object.
         */
        public String id;
        public String companyPath;
        public String companyCover;
        public String name;
        public int activeVacanciesQty;
        public String companyStartDate;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * similarCompaniesTotal is 0 when absent. companySubscriptionId stays null and is then
         * left out on output.
         */
        public int similarCompaniesTotal;
        public String companySubscriptionId;
    }
}
