/*
 * Callback that takes a ServiceAuthListener and asks it to handle a logout request carrying the
 * captured AuthEvent; it rejects a null listener and always returns Unit.
 */
package app.auth2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.superapp.api.AuthEvent;

final class ConfigApplier extends Lambda implements Function1 {
   final AuthEvent $config;

   ConfigApplier(AuthEvent $config) {
      super(1);
      this.$config = $config;
   }

   @Override
   public final Object invoke(Object obj) {
      ServiceAuthListener it = (ServiceAuthListener)obj;
      Intrinsics.checkNotNullParameter(it, "it");
      it.onLogoutRequested(this.$config);
      return Unit.INSTANCE;
   }
}
