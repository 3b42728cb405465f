/*
 * Bonus-actions row: a nested vertical RecyclerView lists SpendActionItem rows as GroupViewHolders
 * and EarnActionItem rows as RadioChoiceViewHolders. All rows share one ItemCallback and one
 * ValueUpdater built over the adapter. The item factories fetch the ValueUpdater through
 * getChoiceController.
 */
package ui.items2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.AdapterValueHolder;
import app.recycler.ValueUpdater;

import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.BonusActionsItem;

import listadapter.DelegateAdapter;
import listadapter.Item;
import listadapter.ItemViewHolder;
import listadapter.ListItemAdapter;

public final class NestedListViewHolder extends ItemViewHolder<BonusActionsItem> {

    private DelegateAdapter adapter;
    private ValueUpdater<Item> choiceController;

    public NestedListViewHolder(ViewGroup parent) {
        super(LayoutIds.bonusActionsItem, parent);

        // A single anonymous callback with no overrides serves every row in this list.
        final ItemCallback callback = new ItemCallback() {
        };

        final RecyclerView actionListView = (RecyclerView) itemView.findViewById(ViewIds.bonusActionsList);
        adapter = new ChoiceAdapter(callback);
        // The controller is created after the adapter because it wraps it. The factories read it
        // only when rows are created, so it is always set by then.
        choiceController = new AdapterValueHolder<Item>(adapter);
        actionListView.setLayoutManager(new LinearLayoutManager(getContext()));
        actionListView.setAdapter(adapter);
    }

    @Override
    public void bind(BonusActionsItem item) {
        // Bind replaces the nested list wholesale with the item's actions.
        adapter.setItems(item.getActions());
    }

    public final ValueUpdater<Item> getChoiceController() {
        return choiceController;
    }

    public interface ItemCallback extends RadioChoiceViewHolder.RadioChoiceCallback, GroupViewHolder.GroupCallback {
    }

    /**
     * Declared as an inner class, not static, so its factories can receive the enclosing holder.
     */
    final class ChoiceAdapter extends ListItemAdapter {

        public ChoiceAdapter(
                ItemCallback callback
        ) {
            super();
            addFactory(BonusActionsItem.SpendActionItem.class, new GroupItemFactory(callback, NestedListViewHolder.this));
            addFactory(BonusActionsItem.EarnActionItem.class, new ChoiceItemFactory(callback, NestedListViewHolder.this));
        }
    }
}
