/*
 * Defines one hook that builds a hint string from an auth state and another that is notified when
 * an auth state is saved under a key; Companion supplies a shared do-nothing instance.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.vk.superapp.api.states.VkAuthState;

public interface AuthStateHandler {
   AuthStateHandler.Companion companion = AuthStateHandler.Companion.$$INSTANCE;

   String buildHint(Context context, VkAuthState authState);

   void onAuthStateSaved(Context context, VkAuthState authState, String key);

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * The empty handler still rejects a null context or authState, returns a null hint and
       * ignores saves; key may be null.
       */
      private static final AuthStateHandler EMPTY = new AuthStateHandler() {
         @Override
         public String buildHint(Context context, VkAuthState authState) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(authState, "authState");
            return null;
         }

         @Override
         public void onAuthStateSaved(Context context, VkAuthState authState, String key) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(authState, "authState");
         }
      };

      private Companion() {
      }

      public final AuthStateHandler getEmpty() {
         return EMPTY;
      }
   }
}
