/*
 * A list view holder for one payment-method row that shows a DataFlow item's icon, formatted title
 * and enabled state in a logo image and a text view. bind runs bindLogo, then bindTitle, then
 * bindState, and subclasses may override any of these steps. Both views are looked up from
 * itemView on first access and then cached, so the layout in use must contain the logo and
 * pay_method_text ids. The selection listener is only stored here; subclasses use it to wire their
 * clicks.
 */
package app.checkout.holders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ext.SpannableKt;
import auth.base.PayTheme;
import auth.base.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listadapter.ItemViewHolder;
import payitems.DataFlow;
import miretro.PayMethodResources;
import kotlin.Lazy;
import selection.PaymentSelectionContract.ItemSelectedListener;
import ui.format2.ItemTextFormatter;

public class BaseItemHolder<T extends DataFlow<?>> extends ItemViewHolder<T> {

   /**
    * This is resolved once, on the first getLogoImageView call, and reused afterwards.
    * findViewById yields null if the layout has no view with this id.
    */
   private final Lazy logoImageView$delegate = kotlin.LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         return (ImageView) BaseItemHolder.this.itemView.findViewById(R.id.logo);
      }
   });

   private final ItemSelectedListener itemSelectedListener;

   private final Lazy payMethodTextView$delegate = kotlin.LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         return (TextView) BaseItemHolder.this.itemView.findViewById(R.id.pay_method_text);
      }
   });

   /**
    * The parent supplies layout params, but attachToRoot is false, so the row is not added to
    * parent here.
    */
   public BaseItemHolder(int layoutResId, final ViewGroup parent, final ItemSelectedListener itemSelectedListener) {
      this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), itemSelectedListener);
   }

   public BaseItemHolder(final View itemView, final ItemSelectedListener itemSelectedListener) {
      super(itemView);
      this.itemSelectedListener = itemSelectedListener;
   }

   protected final ImageView getLogoImageView() {
      return (ImageView)this.logoImageView$delegate.getValue();
   }

   protected final TextView getPayMethodTextView() {
      return (TextView)this.payMethodTextView$delegate.getValue();
   }

   @Override
   public void bind(T model) {
      Intrinsics.checkNotNullParameter(model, "model");
      this.bindLogo(model);
      this.bindTitle(model);
      this.bindState(model);
   }

   public void bindLogo(T item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The icon is chosen by PayMethodResources from the item and set again on every bind, so a
      // recycled row never keeps an earlier item's icon.
      this.getLogoImageView().setImageDrawable(PayMethodResources.instance.getPayMethodIcon(this.getContext(), item));
   }

   public void bindState(final T item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Every bind sets both the enabled flag and the alpha. Disabled items get 0.6 on the logo
      // and the text, and enabled ones get 1.0, so a reused row never stays dimmed.
      this.itemView.setEnabled(item.isEnabled());
      float alpha;
      if (item.isEnabled()) {
         alpha = 1.0F;
      } else {
         alpha = 0.6F;
      }

      this.getLogoImageView().setAlpha(alpha);
      this.getPayMethodTextView().setAlpha(alpha);
   }

   public void bindTitle(T item) {
      Intrinsics.checkNotNullParameter(item, "item");
      SpannableStringBuilder builder;
      if (item.isEnabled()) {
         ItemTextFormatter formatter = ItemTextFormatter.instance;
         Context context = this.itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         // Enabled items are formatted with the theme argument left at its default. Disabled items
         // pass PayTheme.DISABLED explicitly.
         builder = ItemTextFormatter.formatItem$default(formatter, context, item, 0, 4, (Object)null);
      } else {
         ItemTextFormatter formatter = ItemTextFormatter.instance;
         Context context = this.itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         builder = formatter.formatItem(context, item, PayTheme.DISABLED);
      }

      this.getPayMethodTextView().setText((CharSequence)SpannableKt.toSpannable(builder));
   }

   /**
    * This is exposed so subclass click handlers, such as the delete action in SwipeItemHolder, can
    * report to the same listener.
    */
   public final ItemSelectedListener getItemSelectedListener() {
      return this.itemSelectedListener;
   }
}
