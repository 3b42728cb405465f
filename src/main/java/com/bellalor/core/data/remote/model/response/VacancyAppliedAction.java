/*
 * Holds one applied action on a vacancy, read and written by its two mappers, and adds two display
 * helpers. getCreatorName builds a display name from the nested creator. getOriginLabel turns the
 * origin code into a label, using string resources for two fixed codes and RecruiterVasPrices for
 * the rest.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;

import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VacancyAppliedAction {
    public String jobId;
    public String action;
    public String status;

    public String applicationDate;
    public String origin;

    public Creator creator;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Creator {
        public String creatorId;
        public String firstName;
        public String lastName;
        public Avatar avatar;
    }


    /**
     * Returns "" when creator is null. Otherwise it returns the first name plus a space, then the
     * last name, leaving out any part that TextHelper.isEmpty2 reports empty. "Ana" and "Lee" give
     * "Ana Lee"; "Ana" alone gives "Ana " with a trailing space; "Lee" alone gives "Lee".
     */
    public String getCreatorName() {
        return creator != null ? String.format("%s%s", (!TextHelper.isEmpty2(creator.firstName) ? creator.firstName + " " : ""), (!TextHelper.isEmpty2(creator.lastName) ? creator.lastName : "")) : "";
    }

    public String getOriginLabel() {
        // Computed for every origin; for "balance" and "job_type" the result is replaced by a
        // string resource below.
        String name = RecruiterVasPrices.getVasName(origin, null, false);
        if ("balance".equals(origin)) {
            name = App.getInstance().getString(StringRes.balanceLabel);
        } else if ("job_type".equals(origin)) {
            name = App.getInstance().getString(StringRes.jobTypeLabel);
        } else if (TextHelper.isEmpty2(name)) {
            name = "";
        }

        return name;
    }
}
