/*
 * Builds an article's author from either a user profile or a community JSON object. In both cases
 * the photo is read from the "photo_"-prefixed keys of the same object. The id getter lets the
 * owner be matched against an article's owner id.
 */
package dto;

import com.vk.superapp.api.dto.app.WebImage;

import org.json.JSONObject;

/**
 * The author of an article: a user profile or a community. A community's id is negative, as
 * owner ids are.
 */
public final class Owner {

    public static final Companion Companion = new Companion();

    private final long id;
    private final String name;
    private final WebImage photo;

    public Owner(long id, String name, WebImage photo) {
        this.id = id;
        this.name = name;
        this.photo = photo;
    }

    public final long getId() {
        return this.id;
    }

    public static final class Companion {
        private Companion() {
        }

        public Owner fromProfile(JSONObject json) {
            // Trimming removes the joining space when one name part is empty: a first name with an
            // empty last name gives "name " before the trim and "name" after it.
            String name = (json.optString("first_name") + " " + json.optString("last_name")).trim();
            return new Owner(json.optLong("id"), name, WebImage.CREATOR.fromJsonWithPrefix("photo_", json));
        }

        public Owner fromGroup(JSONObject json) {
            // The community id is negated to follow the owner-id sign rule. For example, group id
            // 42 is stored as -42.
            return new Owner(-json.optLong("id"), json.optString("name"), WebImage.CREATOR.fromJsonWithPrefix("photo_", json));
        }
    }
}
