/*
 * Carries one comment string, sent under the key comment because every non-private field is
 * mapped.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentRequest {

    public String comment;
}
