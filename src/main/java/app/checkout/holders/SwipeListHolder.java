/*
 * Binds SwipeListItem rows with SwipeableHolder's shared layout, tap handling and bind logic,
 * adding no behavior of its own.
 */
package app.checkout.holders;

import android.view.ViewGroup;

import payitems.SwipeListItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class SwipeListHolder extends SwipeableHolder<SwipeListItem> {
    public SwipeListHolder(ViewGroup parent, ItemSelectedListener itemSelectedListener) {
        super(parent, itemSelectedListener);
    }
}
