/*
 * Plain holder that its JSON mapper fills with a contact flag, a packet, and lists of balance
 * items keyed by string.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AlreadyContactedResponse {

    public boolean alreadyContacted;
    public GroupPacket lastViewAccessGroupPacket;

    public Map<String, List<RecruiterBalance.Item>> balance;
}
