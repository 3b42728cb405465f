/*
 * Base binder for items of type Item. A subclass finds an ItemReferrer for a view and binds an
 * item at a position into it. onBindEvent is an optional hook that does nothing by default beyond
 * rejecting a null referrer.
 */
package ui.items;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReferrableItemBinder<Item> {
    @Nullable
    public abstract ItemReferrer getReferrer(@NotNull View view);

    public abstract void bind(@NotNull ItemReferrer referrer, @NotNull Item item, int position);

    /**
     * Unlike bind, item is not annotated here, and the default body never reads item, position or
     * me.
     */
    public void onBindEvent(@NotNull ItemReferrer referrer, Item item, int position, boolean me) {
        Intrinsics.checkNotNullParameter(referrer, "referrer");
    }
}
