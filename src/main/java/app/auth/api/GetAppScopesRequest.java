/*
 * Requests auth.getAppScopes with the shared auth parameters and flags from BaseAuthRequest, and
 * parses response.items into a list of VkAuthAppScope in array order.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import auth2.VkAuthAppScope;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GetAppScopesRequest extends BaseAuthRequest<List<? extends VkAuthAppScope>> {
   public GetAppScopesRequest() {
      super("auth.getAppScopes");
   }

   @Override
   public List<VkAuthAppScope> parse(JSONObject responseJson) throws JSONException {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      ArrayList<VkAuthAppScope> result = new ArrayList<>();
      // A missing response or items field throws JSONException rather than yielding an empty list.
      JSONArray array = responseJson.getJSONObject("response").getJSONArray("items");
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         VkAuthAppScope.VkAuthAppScopeParser parser = VkAuthAppScope.parser;
         // A non-object entry also throws, so one bad item fails the whole parse.
         JSONObject item = array.getJSONObject(i);
         Intrinsics.checkNotNullExpressionValue(item, "array.getJSONObject(i)");
         result.add(parser.parse(item));
      }

      return result;
   }
}
