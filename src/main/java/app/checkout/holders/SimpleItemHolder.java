/*
 * A row holder for SimpleItem models that reports a tap as onCardClick with the bound item's
 * SimplePayItem data. bind records the model after the base binding, and the click handler reads
 * that field. A tap before the first bind, or on an item whose data is null, reports nothing.
 */
package app.checkout.holders;

import android.view.View;
import android.view.ViewGroup;

import auth.base.R;
import kotlin.jvm.internal.Intrinsics;
import payitems.SimpleItem;
import paymethods.SimplePayItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class SimpleItemHolder extends BaseItemHolder<SimpleItem> {
   private SimpleItem currentItem;

   public SimpleItemHolder(final ViewGroup parent, final ItemSelectedListener itemSelectedListener) {
      super(R.layout.item_pay_method, parent, itemSelectedListener);
      this.itemView.setOnClickListener(view -> onItemClick(this, itemSelectedListener, view));
   }

   private static final void onItemClick(final SimpleItemHolder holder, ItemSelectedListener itemSelectedListener, View view) {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      Intrinsics.checkNotNullParameter(itemSelectedListener, "$itemSelectedListener");
      SimpleItem item = holder.currentItem;
      if (item != null) {
         // The cast throws a ClassCastException at tap time if the item's data is not a
         // SimplePayItem.
         SimplePayItem data = (SimplePayItem)item.getData();
         if (data != null) {
            itemSelectedListener.onCardClick(data);
         }
      }

   }

   @Override
   public void bind(SimpleItem model) {
      Intrinsics.checkNotNullParameter(model, "model");
      super.bind(model);
      // This is stored after super.bind, so the field always holds the model most recently bound
      // to this reused row.
      this.currentItem = model;
   }
}
