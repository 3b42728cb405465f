/*
 * Requests the labels of one identity type and turns the "response" array into a list of
 * WebIdentityLabel, one per element, in the order the reply gives.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetLabelsRequest extends ApiRequest<List<? extends WebIdentityLabel>> {

    public GetLabelsRequest(String type) {
        super("identity.getLabels");

        Intrinsics.checkNotNullParameter(type, "type");

        // The type string is sent as given; the only check on it is the non-null check.
        addStringParam("type", type);
    }

    @Override
    public ArrayList<WebIdentityLabel> parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        // A missing or non-array "response" throws JSONException; an empty array gives an empty
        // list.
        JSONArray array = responseJson.getJSONArray("response");
        ArrayList<WebIdentityLabel> labels = new ArrayList<>();

        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Every element must be a JSON object, or getJSONObject throws and no partial list is
            // returned.
            JSONObject item = array.getJSONObject(i);
            Intrinsics.checkNotNullExpressionValue(item, "array.getJSONObject(i)");
            labels.add(new WebIdentityLabel(item));
        }

        return labels;
    }
}
