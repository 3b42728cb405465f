/*
 * Earn-action row with a radio button. bind shows the item's amount and extra info, and checks the
 * button when the shared choice controller holds an equal value. Checking the button writes the
 * item back into that controller at this row's position. Every earn row in a NestedListViewHolder
 * shares one controller, so this is how a single row's choice is recorded for the whole list.
 */
package ui.items2;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import auth.base.LayoutIds;
import auth.base.StringRes;
import auth.base.ViewIds;

import checkout.items.BonusActionsItem;

import listadapter.Item;
import listadapter.ItemViewHolder;

import app.recycler.ValueUpdater;

public final class RadioChoiceViewHolder extends ItemViewHolder<BonusActionsItem.EarnActionItem> {

    private final RadioButton radioButton;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ValueUpdater<Item> choiceController;
    /**
     * The item last bound; the checked listener reads it, so it must always point at the row's
     * current data.
     */
    private BonusActionsItem.EarnActionItem selectedChoice;

    public RadioChoiceViewHolder(ViewGroup parent,
                                 RadioChoiceCallback callback,
                                 ValueUpdater<Item> choiceController) {
        super(LayoutIds.earnActionItem, parent);
        this.choiceController = choiceController;
        radioButton = (RadioButton) itemView.findViewById(ViewIds.earnActionRadio);
        titleView = (TextView) itemView.findViewById(ViewIds.earnActionTitle);
        subtitleView = (TextView) itemView.findViewById(ViewIds.earnActionSubtitle);
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(RadioChoiceViewHolder.this, buttonView, isChecked));
    }

    @Override
    public void bind(BonusActionsItem.EarnActionItem item) {
        // Assigned before setChecked because setChecked fires the listener when the state changes,
        // and that listener must see the new item, not the previous one. Binding a matching item
        // to an unchecked button therefore pushes it to the controller again.
        selectedChoice = item;
        radioButton.setChecked(choiceController.isSameValue(item));
        subtitleView.setText(item.getAdditionalInfo());
        radioButton.setText(getContext().getString(StringRes.earnActionLabel));
        // The earn amount fills the format argument of the amount string resource.
        titleView.setText(getContext().getString(StringRes.earnActionAmount, item.getEarnAmount()));
    }

    /**
     * Has no methods; it only serves as a parent of NestedListViewHolder.ItemCallback.
     */
    public interface RadioChoiceCallback {
    }

    private static final void onCheckedChanged(
            RadioChoiceViewHolder this$0,
            CompoundButton buttonView,
            boolean z) {
        BonusActionsItem.EarnActionItem earnActionItem = this$0.selectedChoice;
        // This is null until the first bind. Only a change to checked pushes the item to the
        // controller at this row's adapter position.
        if (z && earnActionItem != null) {
            this$0.choiceController.setValueAt(earnActionItem, this$0.getAdapterPosition());
        }
    }
}
