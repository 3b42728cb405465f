/*
 * Holds blog posts, each with a title, url, uuid and feature image; the three fields marked
 * JsonIgnore are left out of JSON. Posts compare by uuid alone, so two posts with the same uuid
 * are equal whatever their other fields hold.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GhostBlogResponse {
    public List<Post> posts;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Post {
        public String title;
        public String url;
        public String uuid;
        public String featureImage;

        /**
         * None of the ignored fields are set by parsing, so a parsed post has false and 0 here.
         */
        @JsonIgnore
        public boolean ignoredFlag;
        @JsonIgnore
        public int ignoredCounter;
        @JsonIgnore
        public boolean ignoredToggle;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing classes rather than using instanceof means a subclass instance never
            // equals a Post.
            if (o == null || getClass() != o.getClass()) return false;

            Post post = (Post) o;

            // Two posts with null uuids are equal, so in a set all posts without a uuid collapse
            // into one.
            return uuid != null ? uuid.equals(post.uuid) : post.uuid == null;
        }

        @Override
        public int hashCode() {
            // Matches equals: posts with the same uuid get the same hash code, and posts without
            // one all get 0.
            return uuid != null ? uuid.hashCode() : 0;
        }
    }
}
