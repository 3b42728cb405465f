/*
 * Sends auth.logout for a client id and returns true for any reply that reaches parse.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class LogoutRequest extends BaseAuthRequest<Boolean> {
   public LogoutRequest(int clientId) {
      super("auth.logout");
      this.addIntParam("client_id", clientId);
      // These run after super and clear the allow-no-auth and internal flags the base set.
      this.setAllowNoAuth(false);
      this.setInternal(false);
   }

   @Override
   public Boolean parse(JSONObject responseJson) {
      Intrinsics.checkNotNullParameter(responseJson, "responseJson");
      return Boolean.TRUE;
   }
}
