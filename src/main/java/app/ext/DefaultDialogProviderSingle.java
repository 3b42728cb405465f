/*
 * Builds the default progress dialog for the Single form of withProgressDialog when no provider is
 * passed. It makes the same ProgressDialogWrapper as the Observable default, from the given
 * activity.
 */
package app.ext;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import dialog.ProgressDialogWrapper;
import resources.ProgressDialogDefaults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultDialogProviderSingle extends Lambda implements Function1 {
   /**
    * The object is stateless, so this single shared instance is reused for every call.
    */
   public static final DefaultDialogProviderSingle INSTANCE = new DefaultDialogProviderSingle();

   DefaultDialogProviderSingle() {
      super(1);
   }

   @Override
   public Object invoke(Object argument) {
      Activity activity = (Activity)argument;
      Intrinsics.checkNotNullParameter(activity, "it");
      // The three arguments after the activity are ProgressDialogWrapper's defaults.
      return new ProgressDialogWrapper(activity, ProgressDialogDefaults.MESSAGE, true, false);
   }
}
