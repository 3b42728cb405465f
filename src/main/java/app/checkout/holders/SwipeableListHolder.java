/*
 * Binds SwipeableItem rows with SwipeableHolder's shared layout, tap handling and bind logic,
 * adding no behavior of its own.
 */
package app.checkout.holders;

import android.view.ViewGroup;

import payitems.SwipeableItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class SwipeableListHolder extends SwipeableHolder<SwipeableItem> {
    public SwipeableListHolder(ViewGroup parent, ItemSelectedListener itemSelectedListener) {
        super(parent, itemSelectedListener);
    }
}
