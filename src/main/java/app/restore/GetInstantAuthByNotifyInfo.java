/*
 * Builds the restore.getInstantAuthByNotifyInfo request for a code and turns the "response" object
 * of the reply into an InstantAuthByNotifyInfo through its factory.
 */
package app.restore;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;

import confirm.InstantAuthByNotifyInfo;

import org.json.JSONException;
import org.json.JSONObject;


public final class GetInstantAuthByNotifyInfo extends ApiRequest<InstantAuthByNotifyInfo> {
    public GetInstantAuthByNotifyInfo(int code) {
        super("restore.getInstantAuthByNotifyInfo");
        addIntParam("code", code);
    }

    @Override
    public InstantAuthByNotifyInfo parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        InstantAuthByNotifyInfo.InstantAuthByNotifyInfoFactory instantAuthByNotifyInfoFactory = InstantAuthByNotifyInfo.factory;
        // Unlike optJSONObject, getJSONObject throws JSONException when "response" is missing or
        // not an object, so a malformed reply fails here instead of reaching the factory.
        JSONObject jSONObject = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson.getJSONObject(\"response\")");
        return instantAuthByNotifyInfoFactory.create(jSONObject);
    }
}
