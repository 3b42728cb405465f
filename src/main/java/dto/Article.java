/*
 * Holds an article that a link resolves to. Companion.fromJson reads the article's fields from a
 * JSON object and takes the Owner as a separate argument, since it is read elsewhere in the
 * response. Only the url is read back out.
 */
package dto;

import org.json.JSONObject;

/**
 * An article a link resolves to, with its author when the response held one.
 */
public final class Article {

    public static final Companion Companion = new Companion();

    private final long id;
    private final long ownerId;
    private final Owner owner;
    private final String title;
    private final String url;
    private final String viewUrl;
    private final boolean favorite;

    public Article(long id, long ownerId, Owner owner, String title, String url, String viewUrl, boolean favorite) {
        this.id = id;
        this.ownerId = ownerId;
        this.owner = owner;
        this.title = title;
        this.url = url;
        this.viewUrl = viewUrl;
        this.favorite = favorite;
    }

    public final String getUrl() {
        return this.url;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Absent keys take the org.json opt defaults (0, empty string, false), so this never
         * throws on missing data. The id and owner_id stay separate from the Owner object, so
         * ownerId is set even when no author object comes with it.
         */
        public Article fromJson(JSONObject json, Owner owner) {
            return new Article(json.optLong("id"), json.optLong("owner_id"), owner, json.optString("title"),
                    json.optString("url"), json.optString("view_url"), json.optBoolean("is_favorite"));
        }
    }
}
