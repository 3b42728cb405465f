/*
 * Calls the check_silent_token endpoint on the given OAuth host to check a silent token and maps
 * the answer to an AuthResult. The constructor reads each element of authState.j(), collects each
 * one's j() value, and joins them into the skip query parameter. It keeps authState so that
 * mapAnswer can hand it to AuthResultMapper together with the answer.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.api.models.AuthResult;
import com.vk.core.extensions.f_2;
import com.vk.superapp.api.dto.auth.d_2;
import com.vk.superapp.api.states.VkAuthState;
import kotlin.collections.CollectionsKt;
import signup.AuthAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CheckSilentTokenRequest extends SilentTokenRequest {
   private final VkAuthState authState;

   public CheckSilentTokenRequest(String oauthHost, int appId, String clientSecret, String silentToken, String uuid, String sid, VkAuthState authState) {
      super("https://" + oauthHost + "/check_silent_token", appId, clientSecret);
      Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
      Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
      Intrinsics.checkNotNullParameter(silentToken, "silentToken");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      Intrinsics.checkNotNullParameter(authState, "authState");
      this.authState = authState;
      Iterable validationTypes = authState.j();
      // Presized to the source's size when it is a Collection, otherwise to 10.
      Collection values = new ArrayList(CollectionsKt.collectionSizeOrDefault(validationTypes, 10));

      String value;
      // add runs in the update clause after value is read from the current element, so the values
      // keep the source order.
      for(Iterator iterator = validationTypes.iterator(); iterator.hasNext(); values.add(value)) {
         d_2 type = (d_2)iterator.next();
         value = type.j();
      }

      // comma-separated values, other arguments left at their defaults (mask 2)
      String skip = f_2.e(values, ",", null, 2, null);
      this.addQueryParam("token", silentToken);
      this.addQueryParam("uuid", uuid);
      this.addQueryParam("skip", skip);
      this.addQueryParam("sid", sid);
   }

   @Override
   public AuthResult mapAnswer(AuthAnswer authAnswer) {
      Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
      // The result depends on both the answer and the state given at construction.
      return AuthResultMapper.map$default(AuthResultMapper.instance, authAnswer, this.authState, false, null, 12, null);
   }
}
