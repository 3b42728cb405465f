/*
 * Response body telling whether a contact already happened, with per-category balances and a group
 * packet, read from snake_case JSON keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AlreadyContactedResponse {

    public boolean alreadyContacted;

    public List<RecruiterBalance.Item> categoriesBalance;

    public GroupPacket lastViewAccessGroupPacket;
}
