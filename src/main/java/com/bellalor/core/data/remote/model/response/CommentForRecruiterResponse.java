/*
 * Wraps a single CommentForRecruiter under the JSON key comment; the field stays null when the key
 * is missing or not an object.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentForRecruiterResponse {

    public CommentForRecruiter comment;
}
