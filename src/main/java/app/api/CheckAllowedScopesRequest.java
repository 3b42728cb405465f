/*
 * Queries the server about a scopes string for an app and returns a map built from the "scope" and
 * "allowed" fields of each element of the response array. Parsing runs in two passes: the first
 * collects one entry per object element into a list, and the second copies those entries into a
 * LinkedHashMap.
 */
package app.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckAllowedScopesRequest extends api.ApiRequest<Map<String, ? extends Boolean>> {
    public CheckAllowedScopesRequest(long appId, String scopes) {
        super("apps.checkAllowedScopes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scopes, "scopes");
        this.addLongParam("app_id", appId);
        this.addStringParam("scopes", scopes);
    }

    @Override
    public Map<String, Boolean> parseResponse(JSONObject json) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "responseJson");
        Map<String, Boolean> linkedMap;
        JSONArray response = json.optJSONArray("response");
        // optJSONArray yields null when "response" is absent or not an array, so such a reply
        // takes the else branch instead of throwing.
        if (response != null) {
            // Sized to the array length, though elements that are not objects add nothing to it.
            ArrayList<s10.k_2<String, Boolean>> abc = new ArrayList<>(response.length());
            for (int i = 0, e = response.length(); i < e; i++) {
                JSONObject object = response.optJSONObject(i);
                if (object != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "optJSONObject(i)");
                    // getString and getBoolean throw JSONException when an element lacks "scope"
                    // or "allowed", failing the whole parse.
                    s10.k_2<String, Boolean> pair = s10.q_2.a(object.getString("scope"), Boolean.valueOf(object.getBoolean("allowed")));
                    abc.add(pair);
                }
            }
            int e = t10.m_2.d(kotlin.collections.k_2.t(abc, 10));
            // LinkedHashMap keeps the order of the response array; an entry whose key equals an
            // earlier one replaces that value without moving it.
            linkedMap = new LinkedHashMap<>(j20.d_2.b(e, 16));
            for (s10.k_2<String, Boolean> pair : abc) {
                linkedMap.put(pair.o(), pair.p());
            }
        }
        else {
            linkedMap = t10.m_2.h();
        }

        return linkedMap;
    }
}
