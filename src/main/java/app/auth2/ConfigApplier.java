package app.auth2;

import app.superapp.api.AuthEvent;

/**
 * A callback that asks each listener it receives to log out, passing the captured auth event.
 */
final class ConfigApplier extends d20.j_2 implements c20.l_2 {
   final AuthEvent $config;

   ConfigApplier(AuthEvent $config) {
      super(1);
      this.$config = $config;
   }

   @Override
   public final Object a(Object obj) {
      ServiceAuthListener it = (ServiceAuthListener)obj;
      d20.h_2.f(it, "it");
      it.onLogoutRequested(this.$config);
      return s10.s_2.a;
   }
}
