/*
 * Binds one spend-bonuses row of a list, a radio button with a title and subtitle from the
 * earnActionItem layout. bind stores the item and sets the button's checked and enabled state, and
 * the button's listener hands that stored item with the row's adapter position to the shared
 * ValueUpdater when the user checks it. So the one controller decides which row shows checked and
 * also receives each new choice.
 */
package ui.items2;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import app.recycler.ValueUpdater;

import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.BonusActionsItem;

import com.bellalor.android.R;

import listadapter.Item;
import listadapter.ItemViewHolder;

/**
 * The spend-bonuses row of the bonus choices: checked while the shared controller holds it, and
 * offered only when spending is available.
 */
public final class GroupViewHolder extends ItemViewHolder<BonusActionsItem.SpendActionItem> {

    private final RadioButton radioButton;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ValueUpdater<Item> choiceController;
    /**
     * Null until the first bind; a check before then is ignored by the listener.
     */
    private BonusActionsItem.SpendActionItem selectedChoice;

    public GroupViewHolder(ViewGroup parent, GroupCallback callback, ValueUpdater<Item> choiceController) {
        super(LayoutIds.earnActionItem, parent);
        this.choiceController = choiceController;
        radioButton = (RadioButton) itemView.findViewById(ViewIds.earnActionRadio);
        titleView = (TextView) itemView.findViewById(ViewIds.earnActionTitle);
        subtitleView = (TextView) itemView.findViewById(ViewIds.earnActionSubtitle);
        // Only a change to checked counts. A radio button is not unchecked by a tap, so unchecking
        // happens only through bind.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && selectedChoice != null) {
                this.choiceController.setValueAt(selectedChoice, getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(BonusActionsItem.SpendActionItem item) {
        selectedChoice = item;
        // selectedChoice is set first, so when this call checks the button, the listener hands the
        // controller this same item again.
        radioButton.setChecked(choiceController.isSameValue(item));
        // A row that is not available is disabled but can still show checked when the controller
        // holds its item.
        radioButton.setEnabled(item.isSpendingAvailable());
        radioButton.setText(getContext().getString(R.string.spendActionLabel));
        titleView.setText(getContext().getString(R.string.spendActionAmount, item.getSpendAmount(), item.getAvailableAmount()));
        subtitleView.setText(item.getAdditionalInfo());
    }

    public interface GroupCallback {
    }
}
