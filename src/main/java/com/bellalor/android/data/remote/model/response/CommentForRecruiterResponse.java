/*
 * Wraps one CommentForRecruiter under the key comment; the field stays null when the key is absent
 * or its value is not an object.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentForRecruiterResponse {

  public CommentForRecruiter comment;

  public CommentForRecruiterResponse() {
  }
}
