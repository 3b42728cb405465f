/*
 * Base holder for rows that act as one button; subclasses such as ButtonHolder supply the layout
 * and the binding.
 */
package app.checkout.ui;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import org.jetbrains.annotations.NotNull;

import listadapter.Item;
import listadapter.ItemViewHolder;

public abstract class ActionHolder<T extends Item> extends ItemViewHolder<T> {

    private final ActionHolder.ActionCallback callback;

    public ActionHolder(
            @LayoutRes int layoutResId,
            @NotNull ViewGroup parent,
            @NotNull ActionHolder.ActionCallback callback
    ) {
        super(layoutResId, parent);
        this.callback = callback;
        // Set once per holder, so every later bind keeps it; the callback receives no item, so it
        // cannot tell rows apart.
        itemView.setOnClickListener(v -> this.callback.onActionClick());
    }

    public interface ActionCallback {
        void onActionClick();
    }
}
