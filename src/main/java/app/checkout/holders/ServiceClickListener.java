package app.checkout.holders;

import android.view.View;

import c20.l_2;
import d20.h_2;
import d20.j_2;
import s10.s_2;
import selection.PaymentSelectionContract.ItemSelectedListener;

final class ServiceClickListener extends j_2 implements l_2 {
   final ItemSelectedListener itemSelectedListener;

   ServiceClickListener(ItemSelectedListener itemSelectedListener) {
      super(1);
      this.itemSelectedListener = itemSelectedListener;
   }

   @Override
   public Object a(Object it) {
      h_2.f((View) it, "it");
      this.itemSelectedListener.onServiceClick();
      return s_2.a;
   }
}
