/*
 * Builds the articles.getByLink request for one link and turns its JSON reply into Article
 * objects. The constructor fills the request parameters. parseResponse first gathers profile and
 * group owners into a map keyed by owner id. It then builds one Article per object in "items" and
 * hands each one the owner whose id matches the item's owner_id.
 */
package articles;

import android.util.LongSparseArray;

import api.ApiRequest;

import kotlin.jvm.internal.Intrinsics;
import dto.Article;
import dto.Owner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticlesGetByLink extends ApiRequest<List<? extends Article>> {
    /**
     * The whole url string goes into "links" as a single value. The "fields" list names the photo
     * sizes and the favorite flag wanted for owners, which parseResponse reads back from
     * "profiles" and "groups".
     */
    public ArticlesGetByLink(String url) {
        super("articles.getByLink");
        Intrinsics.checkNotNullParameter(url, "url");
        getParams().put("links", url);
        getParams().put("fields", "photo_50,photo_100,photo_200,photo_400,is_favorite");
        getParams().put("extended", "1");
    }

    @Override
    public List<Article> parseResponse(JSONObject responseJson) throws JSONException {
        ArrayList articles;
        Owner profile;
        Owner group;
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Profiles are stored before groups under the same id keys, so a group whose id equals a
        // profile's id replaces that profile in the map.
        LongSparseArray owners = new LongSparseArray();
        JSONObject response = responseJson.optJSONObject("response");
        if (response != null) {
            JSONArray profiles = response.optJSONArray("profiles");
            if (profiles != null) {
                int profileCount = profiles.length();
                for (int i = 0; i < profileCount; i++) {
                    // optJSONObject returns null for an entry that is not an object, and such
                    // entries are skipped rather than failing the parse.
                    JSONObject profileJson = profiles.optJSONObject(i);
                    if (profileJson != null) {
                        Intrinsics.checkNotNullExpressionValue(profileJson, "optJSONObject(i)");
                        profile = Owner.Companion.fromProfile(profileJson);
                        owners.put(profile.getId(), profile);
                    }
                }
            }
            JSONArray groups = response.optJSONArray("groups");
            if (groups != null) {
                int groupCount = groups.length();
                for (int i = 0; i < groupCount; i++) {
                    JSONObject groupJson = groups.optJSONObject(i);
                    if (groupJson != null) {
                        Intrinsics.checkNotNullExpressionValue(groupJson, "optJSONObject(i)");
                        group = Owner.Companion.fromGroup(groupJson);
                        owners.put(group.getId(), group);
                    }
                }
            }
            // Unlike the opt calls above, getJSONArray throws JSONException when "items" is absent
            // or not an array.
            JSONArray items = response.getJSONArray("items");
            if (items != null) {
                ArrayList itemList = new ArrayList(items.length());
                int itemCount = items.length();
                for (int i = 0; i < itemCount; i++) {
                    JSONObject itemJson = items.optJSONObject(i);
                    if (itemJson != null) {
                        Intrinsics.checkNotNullExpressionValue(itemJson, "optJSONObject(i)");
                        // optLong gives 0 when owner_id is missing. get returns null when no
                        // profile or group has that id, and the Article is then built with a null
                        // owner.
                        itemList.add(Article.Companion.fromJson(itemJson, (Owner) owners.get(itemJson.optLong("owner_id"))));
                    }
                }
                articles = itemList;
            } else {
                articles = null;
            }
            Intrinsics.checkNotNull(articles);
            return articles;
        }
        // A reply with no "response" object is rejected here, not returned as an empty list.
        throw new IllegalArgumentException();
    }
}
