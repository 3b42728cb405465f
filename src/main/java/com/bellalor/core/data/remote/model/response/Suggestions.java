/*
 * Defines the suggestions response: a list of Suggestion entries, each with a title. Only fields
 * marked @JsonField are mapped, and their JSON keys are "suggestions" and "title".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Suggestions {

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Suggestion {
        @JsonField
        public String title;

        @Override
        public String toString() {
            // Returns the title as is, so a suggestion without a title gives null.
            return title;
        }
    }

    /**
     * May contain null entries after parsing, for array elements that were not objects.
     */
    @JsonField
    public List<Suggestion> suggestions;
}
