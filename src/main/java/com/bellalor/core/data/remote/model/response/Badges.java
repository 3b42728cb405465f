/*
 * Holds five integer counters that the JSON mapper fills from snake_case keys or that create sets
 * directly, with a toString for logging. It does not override equals, so two instances with the
 * same counts are still different objects.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Badges {
    public int newApplications;
    public int messagesNew;
    public int newJobSearches;
    public int newProfileViews;
    public int submittedApplications;

    /**
     * All five parameters are ints, so swapping two arguments compiles without error; the order
     * starts with messagesNew, unlike the field order above.
     */
    public static Badges create(int messagesNew, int newApplications, int newJobSearches, int newProfileViews, int submittedApplications) {
        Badges badges = new Badges();
        badges.messagesNew = messagesNew;
        badges.newApplications = newApplications;
        badges.newJobSearches = newJobSearches;
        badges.newProfileViews = newProfileViews;
        badges.submittedApplications = submittedApplications;
        return badges;
    }

    @Override
    public String toString() {
        return "Badges{" +
                "newApplications=" + newApplications +
                ", messagesNew=" + messagesNew +
                ", newJobSearches=" + newJobSearches +
                ", newProfileViews=" + newProfileViews +
                ", submittedApplications=" + submittedApplications +
                '}';
    }
}
