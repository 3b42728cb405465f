/*
 * Data holder for one view entry read from JSON: a company, a seen flag, a list of raw view-time
 * strings, a date title and a year. flagged is kept out of JSON by @JsonIgnore. formatViewTimes
 * turns the raw time list into one comma-joined display string using DateTimeUtils and TextHelper.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * NONPRIVATE_FIELDS_AND_ACCESSORS puts every public field into the mapping, and
 * LOWER_CASE_WITH_UNDERSCORES maps viewDateTitle to view_date_title, viewTimes to view_times, and
 * so on.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateView implements LocalRecord {

    public Company company;
    public boolean seen;
    public List<String> viewTimes;
    public String viewDateTitle;
    public String viewYear;
    /**
     * Held in memory only: it is never read from or written to JSON, so it is false after a round
     * trip through the mapper.
     */
    @JsonIgnore
    public boolean flagged;

    /**
     * The first time goes through formatRecentTime. Each later time is parsed by parseTimeMillis and
     * reformatted, and is dropped if it is null or does not parse.
     */
    public String formatViewTimes() {
        List<String> formattedViewTimes = new ArrayList<>();
        // A null or empty list leaves formattedViewTimes empty, and that empty list is still
        // passed to joinNonEmpty.
        if (viewTimes != null && !viewTimes.isEmpty()) {
            formattedViewTimes.add(DateTimeUtils.formatRecentTime(viewTimes.get(0)));
            if (viewTimes.size() > 1) {
                for (int i = 1, size = viewTimes.size(); i < size; ++i) {
                    String viewTime = viewTimes.get(i);
                    long vt = DateTimeUtils.parseTimeMillis(viewTime);
                    // A result of 0 is taken to mean the string did not parse, and the entry is
                    // skipped.
                    if (vt != 0) {
                        formattedViewTimes.add(DateTimeUtils.utcTimeFormat.get().format(new Date(vt)));
                    }
                }
            }
        }
        return TextHelper.joinNonEmpty(", ", formattedViewTimes);
    }

    /**
     * Its fields map to the keys id, title and company_path.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Company {

        public String id;
        public String title;
        public String companyPath;
    }
}
