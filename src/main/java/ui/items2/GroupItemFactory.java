/*
 * Creates a GroupViewHolder for each SpendActionItem row of a NestedListViewHolder, with the
 * shared callback and the holder's choice controller. The controller is read at row creation, by
 * which time the holder's constructor has set it.
 */
package ui.items2;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class GroupItemFactory extends Lambda implements Function1 {

    final NestedListViewHolder.ItemCallback callback;
    final NestedListViewHolder holder;

    GroupItemFactory(NestedListViewHolder.ItemCallback itemCallback, NestedListViewHolder nestedListViewHolder) {
        super(1);
        this.callback = itemCallback;
        this.holder = nestedListViewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewGroup it = (ViewGroup) obj;
        return new GroupViewHolder(it, this.callback, holder.getChoiceController());
    }
}
