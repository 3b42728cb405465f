/*
 * A generic row holder that reports a tap as onCardClick with the bound item's data cast to
 * OrderedPaymentItem. bind stores the model after the base binding, and the click handler reads
 * that stored model. No callback fires before the first bind or when the item's data is null.
 */
package app.checkout.holders;

import android.view.View;
import android.view.ViewGroup;

import auth.base.R;
import kotlin.jvm.internal.Intrinsics;
import payitems.DataFlow;
import payment.card.OrderedPaymentItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public class SwipeableHolder<T extends DataFlow<?>> extends BaseItemHolder<T> {
   private T currentItem;

   public SwipeableHolder(final ViewGroup parent, final ItemSelectedListener itemSelectedListener) {
      super(R.layout.item_pay_method, parent, itemSelectedListener);
      this.itemView.setOnClickListener(view -> onItemClick(this, itemSelectedListener, view));
   }

   private static final void onItemClick(final SwipeableHolder<?> holder, ItemSelectedListener itemSelectedListener, View view) {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      Intrinsics.checkNotNullParameter(itemSelectedListener, "$itemSelectedListener");
      DataFlow<?> item = holder.currentItem;
      if (item != null) {
         // The cast happens at tap time, so a model whose data is not an OrderedPaymentItem fails
         // with a ClassCastException only when its row is clicked.
         OrderedPaymentItem data = (OrderedPaymentItem)item.getData();
         if (data != null) {
            itemSelectedListener.onCardClick(data);
         }
      }

   }

   @Override
   public void bind(T model) {
      Intrinsics.checkNotNullParameter(model, "model");
      super.bind(model);
      // This is set after super.bind, so a reused row always reports the model most recently bound
      // to it.
      this.currentItem = model;
   }
}
