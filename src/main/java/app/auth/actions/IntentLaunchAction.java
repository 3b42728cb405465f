package app.auth.actions;

import android.content.Context;
import android.content.Intent;

import com.vk.core.extensions.ContextExtensions;

import navigation.Outcome;

/**
 * Closes the web fragment with the outcome, then launches the prepared intent, if there is one.
 */
final class IntentLaunchAction extends d20.j_2 implements c20.a_2 {
   final AuthWebFragment $owner;
   final Outcome $request;
   final d20.y_2<s10.k_2<Context, Intent>> $intentProvider;

   IntentLaunchAction(AuthWebFragment $owner, Outcome $request, d20.y_2<s10.k_2<Context, Intent>> $intentProvider) {
      super(0);
      this.$owner = $owner;
      this.$request = $request;
      this.$intentProvider = $intentProvider;
   }

   @Override
   public final Object y() {
      // The close callback runs first, so the outcome is delivered even when no intent was
      // prepared.
      AuthWebFragment.getCloseCallback(this.$owner).a(this.$request);
      s10.k_2<Context, Intent> pair = this.$intentProvider.a;
      // Nothing is launched while the provider holds no context and intent pair.
      if(pair != null) {
         ContextExtensions.startActivity(pair.o(), pair.p());
      }

      return s10.s_2.a;
   }
}
