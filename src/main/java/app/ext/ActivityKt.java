/*
 * Finds the activity behind a context, so code handed any context can reach an activity when one
 * exists.
 */
package app.ext;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityKt {
   /**
    * Returns the activity reached by unwrapping, or null when the chain ends at a context that is
    * neither an activity nor a wrapper.
    */
   public static final Activity findActivity(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");

      // Unwrap context wrappers until an activity or a plain context is reached.
      while(!(context instanceof Activity) && context instanceof ContextWrapper) {
         context = ((ContextWrapper)context).getBaseContext();
         // A null base context throws here instead of ending the loop.
         Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
      }

      Activity activity;
      if(context instanceof Activity) {
         activity = (Activity)context;
      } else {
         activity = null;
      }

      return activity;
   }
}
