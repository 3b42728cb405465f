/*
 * Creates a RadioChoiceViewHolder for each EarnActionItem row of a NestedListViewHolder. It passes
 * the shared callback and the holder's choice controller, so all radio rows in one list share a
 * single selection. The controller is read when each row is created, after the holder's
 * constructor has assigned it.
 */
package ui.items2;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ChoiceItemFactory extends Lambda implements Function1 {

    final NestedListViewHolder.ItemCallback callback;
    final NestedListViewHolder holder;

    ChoiceItemFactory(NestedListViewHolder.ItemCallback itemCallback, NestedListViewHolder nestedListViewHolder) {
        super(1);
        this.callback = itemCallback;
        this.holder = nestedListViewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewGroup it = (ViewGroup) obj;
        return new RadioChoiceViewHolder(it, this.callback, this.holder.getChoiceController());
    }
}
