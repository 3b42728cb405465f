/*
 * Builds the auth.getCredentialsForService call and turns its reply into a list of service
 * credentials. The constructor sets every request parameter up front: it null-checks uuid,
 * packageName and digestHash, adds the fixed keys, then adds whatever pairs ExtraParamsProvider
 * returns. parse reads the "response" array and hands each object element to the shared
 * credentials parser.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import app.auth5.ExtraParamsProvider;
import auth2.VkAuthServiceCredentials;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tuples.Pair2;

public final class AuthGetCredentialsRequest extends ApiRequest<List<? extends VkAuthServiceCredentials>> {
    public AuthGetCredentialsRequest(String uuid, long timestamp, int appId, String packageName, String digestHash, String vSdk, String clientDeviceId, String clientExternalDeviceId) {
        super("auth.getCredentialsForService");
        // Only these three arguments are null-checked; vSdk and the two device ids may be null and
        // go straight to putStringParam.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(digestHash, "digestHash");
        putStringParam("uuid", uuid);
        putLongParam("timestamp", timestamp);
        putIntParam("app_id", appId);
        putStringParam("package", packageName);
        putStringParam("digest_hash", digestHash);
        putStringParam("v_sdk", vSdk);
        putStringParam("client_device_id", clientDeviceId);
        putStringParam("client_external_device_id", clientExternalDeviceId);
        // Extra key/value parameters supplied by the provider
        Iterator it = new ExtraParamsProvider().getParams().iterator();
        // Provider pairs are added after the fixed keys, so a pair that reuses a key such as
        // "uuid" is put after the earlier value.
        while (it.hasNext()) {
            Pair2 pair2 = (Pair2) it.next();
            putStringParam((String) pair2.getFirst(), (String) pair2.getSecond());
        }
    }

    @Override
    public List<VkAuthServiceCredentials> parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        JSONArray optJSONArray = responseJson.optJSONArray("response");
        if (optJSONArray != null) {
            VkAuthServiceCredentials.Parser parser = VkAuthServiceCredentials.parser;
            // The capacity is the array length, but the list can end up shorter because elements
            // that are not JSON objects, such as numbers or nulls, are skipped; for [obj, 5, obj]
            // the list has two entries.
            ArrayList arrayList = new ArrayList(optJSONArray.length());
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(i)");
                    arrayList.add(parser.parse(optJSONObject));
                }
            }
            return arrayList;
        }
        // A missing or non-array "response" yields an empty list rather than an exception.
        return CollectionsKt.emptyList();
    }
}
