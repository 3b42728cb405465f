package app.ext;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import dialog.ProgressDialogWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The default dialog provider for withProgressDialog. It builds one ProgressDialogWrapper per call
 * for the given activity.
 */
final class DefaultDialogProvider extends Lambda implements Function1 {
   public static final DefaultDialogProvider INSTANCE = new DefaultDialogProvider();

   DefaultDialogProvider() {
      super(1);
   }

   @Override
   public Object invoke(Object argument) {
      Activity activity = (Activity)argument;
      Intrinsics.checkNotNullParameter(activity, "it");
      // Mask 14 is 2 | 4 | 8, which selects default values for the three arguments after the
      // activity.
      return new ProgressDialogWrapper(activity, 0, false, false, 14, null);
   }
}
