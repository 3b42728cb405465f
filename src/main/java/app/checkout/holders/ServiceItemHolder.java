/*
 * A row holder for ServiceItem models that inflates the shared item_pay_method layout and binds
 * through BaseItemHolder unchanged. The only extra step is a whole-row click action, attached once
 * at construction through setSafeClickAction.
 */
package app.checkout.holders;

import android.view.View;
import android.view.ViewGroup;

import auth.base.R;
import com.vk.core.extensions.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import payitems.ServiceItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class ServiceItemHolder extends BaseItemHolder<ServiceItem> {
   public ServiceItemHolder(ViewGroup parent, ItemSelectedListener itemSelectedListener) {
      super(R.layout.item_pay_method, parent, itemSelectedListener);
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      // A tap only reports onCreateWalletClick. The bound item and its position are not passed on.
      ViewExtensionsKt.setSafeClickAction(itemView, new ServiceClickListener(itemSelectedListener));
   }
}
