/*
 * Requests the list of Jalsa Vel providers with no parameters and maps each object in the
 * "response" array through the shared provider parser, returning them in array order.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import auth2.JalsaVelProvider;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JalsaVelProvidersRequest extends BaseAuthRequest<List<? extends JalsaVelProvider>> {
    public JalsaVelProvidersRequest() {
        super("auth.getJalsaVelProviders");
    }

    @Override
    public List<JalsaVelProvider> parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Unlike optJSONArray, getJSONArray throws JSONException when "response" is missing or not
        // an array, so such a reply fails the parse instead of producing an empty list.
        JSONArray array = responseJson.getJSONArray("response");
        JalsaVelProvider.Parser parser = JalsaVelProvider.parser;
        List list = null;
        if (array != null) {
            // Non-object elements are skipped, so the list can be shorter than the array; an empty
            // array gives an empty list.
            ArrayList arrayList = new ArrayList(array.length());
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = array.optJSONObject(i);
                if (optJSONObject != null) {
                    Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(i)");
                    arrayList.add(parser.parse(optJSONObject));
                }
            }
            list = arrayList;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
