package app.checkout.holders;

import android.view.View;
import android.view.ViewGroup;

import auth.base.R;
import d20.h_2;
import payitems.SimpleItem;
import paymethods.SimplePayItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class SimpleItemHolder extends BaseItemHolder<SimpleItem> {
   /**
    * Set in bind and read by the click handler, so taps before the first bind do nothing.
    */
   private SimpleItem currentItem;

   public SimpleItemHolder(final ViewGroup parent, final ItemSelectedListener itemSelectedListener) {
      super(R.layout.item_pay_method, parent, itemSelectedListener);
      this.itemView.setOnClickListener(view -> onItemClick(this, itemSelectedListener, view));
   }

   private static final void onItemClick(final SimpleItemHolder holder, ItemSelectedListener itemSelectedListener, View view) {
      h_2.f(holder, "this$0");
      h_2.f(itemSelectedListener, "$itemSelectedListener");
      SimpleItem item = holder.currentItem;
      if (item != null) {
         // The bound item's data must be a SimplePayItem, or this cast throws ClassCastException.
         SimplePayItem data = (SimplePayItem)item.getData();
         if (data != null) {
            itemSelectedListener.onItemSelected(data);
         }
      }

   }

   @Override
   public void bind(SimpleItem model) {
      h_2.f(model, "model");
      super.bind(model);
      this.currentItem = model;
   }
}
