/*
 * Holds contact counters from a response; the naming policy turns each camelCase field into the
 * snake_case key the mapper reads, e.g. jobOffersCount to job_offers_count.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ContactStat {

    @JsonField
    public int applicationsCount;

    @JsonField
    public int messagesCount;

    @JsonField
    public int callsCount;

    @JsonField
    public int messagesSinceApplication;

    @JsonField
    public int jobOffersCount;
}
