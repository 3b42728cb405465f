/*
 * Holds five integer counters, filled either from JSON through the generated mapper or from a
 * Payload through fromPayload.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.valvitix.channels.Payload;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Badges {

    public int newApplications;
    public int messagesNew;
    public int newJobSearches;
    public int newProfileViews;
    public int submittedApplications;


    /**
     * Copies five nullable Payload values into the counters, using 0 for each null; a null payload
     * throws NullPointerException.
     */
    public static Badges fromPayload(Payload payload) {
        Badges b = new Badges();
        b.messagesNew = payload.u != null ? payload.u : 0;
        b.newApplications = payload.t != null ? payload.t : 0;
        b.newJobSearches = payload.v != null ? payload.v : 0;
        b.newProfileViews = payload.w != null ? payload.w : 0;
        b.submittedApplications = payload.x != null ? payload.x : 0;
        return b;
    }
}
