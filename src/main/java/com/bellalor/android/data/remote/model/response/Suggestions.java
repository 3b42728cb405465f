/*
 * Holds the suggestion list of a JSON reply, and each entry carries one title string.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Suggestions {

    @JsonField
    public List<Suggestion> suggestions;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Suggestion {
        @JsonField
        public String title;

        @Override
        public String toString() {
            // Returns the title itself, which is null when the JSON lacked it.
            return title;
        }
    }

}
