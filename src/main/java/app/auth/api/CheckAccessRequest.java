/*
 * Builds the auth.checkAccess call from a token, code and password, and parses the reply's
 * response object with CheckAccessResponse's parser.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import auth2.CheckAccessResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ApiRequest directly, so no shared AuthParams are added; only the anonymous and internal
 * flags are set.
 */
public final class CheckAccessRequest extends ApiRequest<CheckAccessResponse> {
   public CheckAccessRequest(String token, String code, String password) {
      super("auth.checkAccess");
      this.setAnonymous();
      this.setInternal(true);
      this.param("token", token);
      this.param("password", password);
      this.param("code", code);
   }

   @Override
   public CheckAccessResponse parse(JSONObject responseJson) throws JSONException {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      CheckAccessResponse.CheckAccessResponseParser parser = CheckAccessResponse.parser;
      // getJSONObject throws JSONException when the reply has no response object.
      JSONObject response = responseJson.getJSONObject("response");
      Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
      return parser.parse(response);
   }
}
