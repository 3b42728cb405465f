/*
 * A row holder for SwipeItem models whose root view is a ButtonsSwipeView. That view wraps the
 * standard pay-method layout and shows an action label on the right when the row is swiped. A tap
 * on the content reports onCardClick, and a tap on the action reports onDeleteClick with the bound
 * position. Both read the model saved by bind, so nothing is reported before the first bind or
 * when the item's data is null. bind attaches the action view again each time, and closeSwipe
 * scrolls the row back to its resting offset.
 */
package app.checkout.holders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import auth.base.R;
import auth.base.StringRes;
import com.vk.core.util.DensityUtils;
import com.vk.superapp.welleza.checkout.core.ui.swipes.ButtonsSwipeView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import payitems.SwipeItem;
import payment.card.PayMethodData2;
import selection.PaymentSelectionContract.ItemSelectedListener;
import ui.swipes.ButtonsSwipeScrollListener;
import ui.swipes.ButtonsSwipeSnapper;

public final class SwipeItemHolder extends BaseItemHolder<SwipeItem> implements SwipeActions {
   private final ButtonsSwipeView swipeView;
   private View rightView;
   private SwipeItem currentItem;

   public SwipeItemHolder(final ViewGroup parent, final ItemSelectedListener itemSelectedListener) {
      // The swipe container itself becomes itemView. The inflated row is added as its content, so
      // BaseItemHolder's lazy findViewById lookups search down through the container to find logo
      // and pay_method_text.
      super(new ButtonsSwipeView(parent.getContext(), (AttributeSet)null, 0, 6, null), itemSelectedListener);
      // The parent supplies layout params, but attachToRoot is false, which keeps the row out of
      // parent so setContentView can add it to the swipe view instead.
      View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method, parent, false);
      this.swipeView = (ButtonsSwipeView)this.itemView;
      this.swipeView.setContentView(contentView);
      Context snapperContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(snapperContext, "parent.context");
      (new ButtonsSwipeSnapper(snapperContext)).setSwipeView(this.swipeView);
      Context actionContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(actionContext, "parent.context");
      this.rightView = this.createActionView(actionContext);
      // The listener is set on the content view rather than itemView. The action view has its own
      // listener, so a tap on it does not also report onCardClick.
      contentView.setOnClickListener(view -> onItemClick(this, itemSelectedListener, view));
      View actionView = this.rightView;
      if (actionView != null) {
         actionView.setOnClickListener(view -> onActionClick(this, view));
      }

   }

   private final View createActionView(Context context) {
      TextView actionView = new TextView(context);
      actionView.setText((CharSequence)context.getString(StringRes.swipe_action));
      actionView.setBackgroundColor(-65536);
      actionView.setGravity(17);
      actionView.setTextColor(-1);
      // The 16dp value is converted to pixels for the screen's density and used on all four sides.
      // The text size below is given in sp.
      int padding = DensityUtils.dpToPx(16);
      actionView.setPadding(padding, padding, padding, padding);
      actionView.setTextSize(16.0F);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
      params.gravity = 17;
      actionView.setLayoutParams((ViewGroup.LayoutParams)params);
      return (View)actionView;
   }

   private static final void onItemClick(final SwipeItemHolder holder, ItemSelectedListener itemSelectedListener, View view) {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      Intrinsics.checkNotNullParameter(itemSelectedListener, "$itemSelectedListener");
      SwipeItem item = holder.currentItem;
      if (item != null) {
         PayMethodData2 data = (PayMethodData2)item.getData();
         if (data != null) {
            itemSelectedListener.onCardClick(data);
         }
      }

   }

   private static final void onActionClick(SwipeItemHolder holder, View view) {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      SwipeItem item = holder.currentItem;
      if (item != null) {
         PayMethodData2 data = (PayMethodData2)item.getData();
         if (data != null) {
            // getBindingAdapterPosition can return NO_POSITION while the row is being removed or
            // rebound. The value is passed on unchecked.
            holder.getItemSelectedListener().onDeleteClick(data, holder.getBindingAdapterPosition());
         }
      }

   }

   @Override
   public void bind(SwipeItem model) {
      Intrinsics.checkNotNullParameter(model, "model");
      super.bind(model);
      this.currentItem = model;
      // Removing the action view before setRightViews keeps it from being added twice when this
      // holder is rebound. On the first bind it is not yet a child, and removeView then has no
      // effect.
      this.swipeView.removeView(this.rightView);
      View actionView = this.rightView;
      if (actionView != null) {
         this.swipeView.setRightViews(CollectionsKt.listOf(actionView));
      }

   }

   @Override
   public void closeSwipe() {
      // The row counts as open when its scroll differs from the initial offset. For example, an
      // initial offset of 0 and a scrollX of 120 gives 120, so the row is reset.
      if (this.swipeView.getInitialScrollOffset() - this.swipeView.getScrollX() != 0) {
         // The row animates back only while attached. A detached row, for example one being
         // recycled, jumps straight back because an animation would not be seen.
         if (this.itemView.isAttachedToWindow()) {
            this.swipeView.smoothResetScroll();
         } else {
            this.swipeView.resetScroll();
         }
      }

   }

   @Override
   public void addButton(ButtonsSwipeScrollListener listener) {
      // A null listener is ignored instead of being registered.
      if (listener != null) {
         this.swipeView.addScrollListener(listener);
      }
   }
}
