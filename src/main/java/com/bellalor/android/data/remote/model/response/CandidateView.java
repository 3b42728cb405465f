/*
 * Holds one candidate-view entry as filled in by its JSON mapper, shown as a list item through
 * ListItem. buildViewTimesText turns the viewTimes strings into one comma-separated display text.
 * The first entry goes through DateUtils.formatViewTime, and each later one is parsed with
 * isoParser and reformatted with displayFormat.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.local.ListItem;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateView implements ListItem {
    public boolean seen;
    public String viewDateTitle;
    /**
     * Timestamp strings in the order received. Null when the JSON value was missing or was not an
     * array.
     */
    public List<String> viewTimes;
    public Company company;
    public String viewYear;

    @JsonIgnore
    public boolean ignored;

    // The first view time is formatted on its own; later ones are parsed and reformatted, skipping unparsable entries.
    public String buildViewTimesText() {
        List<String> contactStrings = new ArrayList<>();

        if (viewTimes != null && !viewTimes.isEmpty()) {
            // The first entry is always added, even if it is null, with whatever formatViewTime
            // returns for it.
            contactStrings.add(DateUtils.formatViewTime(viewTimes.get(0)));

            if (viewTimes.size() > 1) {
                for (int i = 1, s = viewTimes.size(); i < s; i++) {
                    final String viewTime = viewTimes.get(i);
                    Date date = null;
                    if (viewTime != null) {
                        try {
                            date = DateUtils.isoParser.get().parse(viewTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Null or unparsable later entries are left out. For ["t0", "bad", "t2"] only
                    // two parts are joined, for example "x, y".
                    if (date == null) continue;
                    contactStrings.add(DateUtils.displayFormat.get().format(date));
                }
            }
        }

        // When viewTimes is null or empty, join receives an empty list.
        return  StringUtils.join(", ", contactStrings);
    }

    /**
     * Company is mapped by its own mapper, which reads companyId from the JSON key "id".
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Company {
        public String companyId;
        public String companyPath;
        public String title;
    }
}
