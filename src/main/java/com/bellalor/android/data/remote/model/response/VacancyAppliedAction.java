/*
 * Holds one action taken on a vacancy application, filled from JSON with snake_case keys, plus an
 * optional nested Creator. Two helpers turn the raw fields into display text using app string
 * resources.
 */
package com.bellalor.android.data.remote.model.response;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.util.StringUtils;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class VacancyAppliedAction {
    public String action;
    public String origin;
    public String applicationDate;
    public String status;
    public String jobId;
    public Creator creator;


    public VacancyAppliedAction() {
    }

    /**
     * Joins first and last name with a space, or returns a fixed string resource when there is no
     * creator or both names are empty. Example: first "Ann" and last empty give "Ann " with a
     * trailing space, while first empty and last "Lee" give "Lee".
     */
    public String getCreatorName() {
        if (creator == null || StringUtils.isEmpty(creator.firstName) && StringUtils.isEmpty(creator.lastName)) {
            return App.getContext().getString(R.string.robot_worki);
        }
        return String.format("%s%s", TextUtils.isEmpty(creator.firstName) ? "" : (creator.firstName + " "), TextUtils.isEmpty(creator.lastName) ? "" : creator.lastName);
    }

    public String getOriginTitle() {
        // The label lookup runs for every origin. The "balance" and "job_type" cases then override
        // its result, and a result that StringUtils deems empty is replaced by "".
        String originTitle = RecruiterVasPrices.getLabel(origin, null, true);
        if ("balance".equals(origin)) {
            originTitle = App.getContext().getString(R.string.balance);
        } else if ("job_type".equals(origin)) {
            originTitle = App.getContext().getString(R.string.job_type);
        } else if (StringUtils.isEmpty(originTitle)) {
            originTitle = "";
        }
        return originTitle;
    }

    /**
     * Describes who performed the action. Each field stays null when its key is absent from the
     * JSON.
     */
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Creator {
        public String id;
        public String firstName;
        public String lastName;
        public Avatar avatar;

        public Creator() {
        }
    }
}
