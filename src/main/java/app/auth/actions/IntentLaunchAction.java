/*
 * Zero-argument callback that first passes the captured request to the owner fragment's close
 * callback and then, if a context and intent pair has been stored, starts that activity; it always
 * returns Unit.
 */
package app.auth.actions;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import android.content.Context;
import android.content.Intent;

import com.vk.core.extensions.ContextExtensions;

import navigation.Outcome;

final class IntentLaunchAction extends Lambda implements Function0 {
   final AuthWebFragment $owner;
   final Outcome $request;
   final Ref.ObjectRef<Pair<Context, Intent>> $intentProvider;

   IntentLaunchAction(AuthWebFragment $owner, Outcome $request, Ref.ObjectRef<Pair<Context, Intent>> $intentProvider) {
      super(0);
      this.$owner = $owner;
      this.$request = $request;
      this.$intentProvider = $intentProvider;
   }

   @Override
   public final Object invoke() {
      AuthWebFragment.getCloseCallback(this.$owner).invoke(this.$request);
      // The pair is read from the shared reference when the callback runs, so a pair stored after
      // construction is still used; with null, only the close step happens.
      Pair<Context, Intent> pair = this.$intentProvider.element;
      if(pair != null) {
         ContextExtensions.startActivity(pair.getFirst(), pair.getSecond());
      }

      return Unit.INSTANCE;
   }
}
