/*
 * Sends auth.validateSuperAppToken with the token plus the shared auth parameters and flags from
 * BaseAuthRequest, and parses the response object with ValidateSuperappTokenResponse's parser.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import auth2.ValidateSuperappTokenResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateSuperAppToken extends BaseAuthRequest<ValidateSuperappTokenResponse> {
   public ValidateSuperAppToken(String token) {
      super("auth.validateSuperAppToken");
      // Checked after super, which must run first; a null token throws before it is added as a
      // parameter.
      Intrinsics.checkNotNullParameter(token, "token");
      this.addParam("token", token);
   }

   @Override
   public ValidateSuperappTokenResponse parse(JSONObject responseJson) throws JSONException {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      ValidateSuperappTokenResponse.Parser parser = ValidateSuperappTokenResponse.parser;
      JSONObject response = responseJson.getJSONObject("response");
      Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
      return parser.parse(response);
   }
}
