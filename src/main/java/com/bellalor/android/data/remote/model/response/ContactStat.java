/*
 * Holds four contact counters read from lower_case_with_underscores keys such as calls_count, each
 * an int that stays 0 when its key is absent.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ContactStat {
    @JsonField
    public int callsCount;
    @JsonField
    public int messagesCount;
    @JsonField
    public int applicationsCount;
    @JsonField
    public int messagesSinceApplication;
}
