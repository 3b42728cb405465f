/*
 * Callback that receives an AuthFlowListener and reports the captured request's auth result to it
 * as a success.
 */
package app.auth.actions;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.auth2.AuthFlowListener;
import navigation.Outcome;

final class ShowAccountsAction extends Lambda implements Function1 {
   final Outcome $request;

   ShowAccountsAction(Outcome $request) {
      super(1);
      this.$request = $request;
   }

   @Override
   public final Object invoke(Object obj) {
      AuthFlowListener listener = (AuthFlowListener)obj;
      Intrinsics.checkNotNullParameter(listener, "it");
      // The request must be an Outcome.Authorized; any other Outcome makes this cast throw
      // ClassCastException.
      listener.onAuthSuccess(((Outcome.Authorized)this.$request).getAuthResult());
      return Unit.INSTANCE;
   }
}
