/*
 * Builds the utils.resolveScreenName request for one screen name and parses the reply into a
 * ResolvedScreenName. When the reply lacks required fields it returns the empty value instead of
 * failing.
 */
package api.requests;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;

import org.json.JSONObject;

import resolve.ResolvedScreenName;

public final class ResolveScreenNameRequest extends ApiRequest<ResolvedScreenName> {

    public ResolveScreenNameRequest(final String screenName) {
        super("utils.resolveScreenName");
        Intrinsics.checkNotNullParameter(screenName, "screenName");

        addParam("screen_name", screenName);
    }


    @Override
    public ResolvedScreenName parse(final JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        ResolvedScreenName resolved = null;
        try {
            JSONObject json = responseJson.getJSONObject("response");
            // object_id and type are required and throw if missing, while group_id is read with
            // optLong, so a missing value gives 0.
            long objectId = json.getLong("object_id");
            long groupId = json.optLong("group_id");
            String type = json.getString("type");
            Intrinsics.checkNotNullExpressionValue(type, "json.getString(\"type\")");
            resolved = new ResolvedScreenName(objectId, groupId, type);
        } catch (Throwable ignored) {
            // A malformed response falls back to the empty result below
        }
        // resolved stays null only when parsing threw, and only then is the empty result used.
        return resolved == null ? ResolvedScreenName.Companion.empty() : resolved;
    }
}
