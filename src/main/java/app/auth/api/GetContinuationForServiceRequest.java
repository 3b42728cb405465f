/*
 * Asks auth.getContinuationForService for a continuation using an app id, a silent token, its uuid
 * and a phone validation sid, and parses the reply's response object.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import auth2.VkAuthContinuationResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetContinuationForServiceRequest extends ApiRequest<VkAuthContinuationResponse> {
   public GetContinuationForServiceRequest(int appId, String silentToken, String silentTokenUuid, String phoneValidationSid) {
      super("auth.getContinuationForService");
      // Uses addParam and addIntParam rather than param, and unlike CheckAccessRequest it does not
      // set the internal flag.
      this.addIntParam("app_id", appId);
      this.addParam("silent_token", silentToken);
      this.addParam("silent_token_uuid", silentTokenUuid);
      this.addParam("phone_validation_sid", phoneValidationSid);
      this.setAnonymous();
   }

   @Override
   public VkAuthContinuationResponse parse(JSONObject responseJson) throws JSONException {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      VkAuthContinuationResponse.VkAuthContinuationResponseParser parser = VkAuthContinuationResponse.parser;
      // A reply without a response object throws JSONException here.
      JSONObject response = responseJson.getJSONObject("response");
      Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
      return parser.parse(response);
   }
}
