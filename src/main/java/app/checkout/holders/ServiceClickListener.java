/*
 * A one-argument function used as a row click action: it checks that the clicked view is non-null,
 * calls onCreateWalletClick on the stored listener and returns Unit.
 */
package app.checkout.holders;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import selection.PaymentSelectionContract.ItemSelectedListener;

final class ServiceClickListener extends Lambda implements Function1 {
   final ItemSelectedListener itemSelectedListener;

   ServiceClickListener(ItemSelectedListener itemSelectedListener) {
      super(1);
      this.itemSelectedListener = itemSelectedListener;
   }

   @Override
   public Object invoke(Object it) {
      // If the argument is not a View, the cast throws a ClassCastException before the listener is
      // reached.
      Intrinsics.checkNotNullParameter((View) it, "it");
      this.itemSelectedListener.onCreateWalletClick();
      return Unit.INSTANCE;
   }
}
