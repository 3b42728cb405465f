/*
 * Holds the four string fields of a support ticket, each mapped to a snake_case key such as
 * topic_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class SupportTicketRequest {

    public String topicId;
    public String topicType;
    public String email;
    public String description;

    /**
     * Needed because declaring the three-argument constructor removes Java's implicit one, and the
     * mapper builds instances with new SupportTicketRequest().
     */
    public SupportTicketRequest() {}

    public SupportTicketRequest(String topicId, String topicType, String description) {
        this.topicId = topicId;
        this.topicType = topicType;
        this.description = description;
    }
}
