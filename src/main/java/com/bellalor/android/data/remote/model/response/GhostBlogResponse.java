/*
 * Models a blog listing response as a list of posts, each identified by a uuid. Under
 * NONPRIVATE_FIELDS every public field is mapped without @JsonField, except fields marked
 * @JsonIgnore, which the mapper neither reads nor writes. Post equality and hashing depend only on
 * uuid, so posts from different fetches match when their uuids match.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)

public class GhostBlogResponse {

    public List<Post> posts;



    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Post {

        public String uuid;
        public String url;
        public String featureImage;
        public String title;

        /**
         * These marked fields never appear in JSON, and they keep their default values after
         * parsing.
         */
        @JsonIgnore
        public boolean ignoredFlag;
        @JsonIgnore
        public int ignoredCount;
        @JsonIgnore
        public boolean ignoredEnabled;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Post post = (Post) o;

            // Only uuid is compared, so two posts with equal uuids but different titles are equal,
            // and two posts with null uuids are also equal.
            return uuid != null ? uuid.equals(post.uuid) : post.uuid == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so equal posts always hash alike,
            // and a null uuid hashes to 0.
            return uuid != null ? uuid.hashCode() : 0;
        }
    }
}
