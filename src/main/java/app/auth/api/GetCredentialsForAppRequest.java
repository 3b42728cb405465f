/*
 * Requests auth.getCredentialsForApp for one app id and parses response.tokens into a list of
 * VkAuthAppCredentials. It copies the shared AuthParams itself because it extends ApiRequest
 * rather than BaseAuthRequest, so none of that base class's auth flags are set.
 */
package app.auth.api;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import app.auth5.AuthParams;
import auth2.VkAuthAppCredentials;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetCredentialsForAppRequest extends ApiRequest<List<? extends VkAuthAppCredentials>> {
   public GetCredentialsForAppRequest(long appId) {
      super("auth.getCredentialsForApp");
      this.addLongParam("app_id", appId);
      Iterator<Pair<String, String>> iterator = (new AuthParams()).getParams().iterator();

      while(iterator.hasNext()) {
         Pair<String, String> it = iterator.next();
         this.param(it.j(), it.k());
      }

   }

   @Override
   public List<VkAuthAppCredentials> parse(JSONObject responseJson) throws JSONException {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      // optJSONArray returns null for a missing or non-array tokens field, which leads to the
      // empty list below; a missing response object still throws.
      JSONArray tokens = responseJson.getJSONObject("response").optJSONArray("tokens");
      List<VkAuthAppCredentials> result;
      if (tokens != null) {
         VkAuthAppCredentials.VkAuthAppCredentialsParser parser = VkAuthAppCredentials.parser;
         ArrayList<VkAuthAppCredentials> list = new ArrayList<>(tokens.length());
         result = list;
         int length = tokens.length();

         for(int i = 0; i < length; ++i) {
            // Entries that are not objects are skipped, so tokens holding one object and one
            // number give a one-element list.
            JSONObject credentialsJson = tokens.optJSONObject(i);
            if (credentialsJson != null) {
               Intrinsics.checkNotNullExpressionValue(credentialsJson, "optJSONObject(i)");
               list.add(parser.parse(credentialsJson));
            }
         }
      } else {
         result = CollectionsKt.emptyList();
      }

      return result;
   }
}
