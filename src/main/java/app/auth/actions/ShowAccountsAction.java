package app.auth.actions;

import app.auth2.AuthFlowListener;
import navigation.Outcome;

/**
 * A callback that reports the captured outcome's auth result to each listener as a success.
 */
final class ShowAccountsAction extends d20.j_2 implements c20.l_2 {
   final Outcome $request;

   ShowAccountsAction(Outcome $request) {
      super(1);
      this.$request = $request;
   }

   @Override
   public final Object a(Object obj) {
      AuthFlowListener listener = (AuthFlowListener)obj;
      d20.h_2.f(listener, "it");
      // The cast requires $request to be Outcome.Authorized; any other outcome throws
      // ClassCastException.
      listener.onAuthSuccess(((Outcome.Authorized)this.$request).getAuthResult());
      return s10.s_2.a;
   }
}
