/*
 * Shows pay methods as plain text rows and passes taps to the screen's
 * PaymentSelectionContract.ItemSelectedListener. setItems copies the list, redraws all rows and
 * then tells an optional AdLoadListener. Each bound row takes its label and click handlers from
 * the runtime type of its item's current value.
 */
package selection;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import auth.base.StringRes;
import checkout2.AdLoadListener;
import com.bellalor.android.R;
import flow.DataFlow;
import payment.card.CardPayMethod;
import payment.card.OrderedPaymentItem;
import payment.card.PayMethodData;
import payment.card.WalletPayMethod;

/**
 * The rows of the pay-method list: a tap on a saved card or the wallet chooses it, a long press
 * deletes a card, a tap on the new-card row adds a card and one on the wallet row, while the user
 * has no wallet, creates it.
 */
public final class PaymentSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PaymentSelectionContract.ItemSelectedListener listener;
    private List<DataFlow<? extends OrderedPaymentItem>> items = new ArrayList<>();
    private AdLoadListener loadListener;

    public PaymentSelectionAdapter(PaymentSelectionContract.ItemSelectedListener listener) {
        this.listener = listener;
    }

    public List<DataFlow<? extends OrderedPaymentItem>> getItems() {
        return this.items;
    }

    public void setItems(List<DataFlow<? extends OrderedPaymentItem>> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
        // Runs after the redraw request, and only if a load listener was set by then.
        if (this.loadListener != null) {
            this.loadListener.onItemsLoaded();
        }
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row type uses the same full-width TextView, so viewType plays no part.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderedPaymentItem item = this.items.get(position).getValue();
        TextView row = (TextView) holder.itemView;
        // Only a WalletPayMethod whose created flag is false counts as missing; a created wallet
        // is chosen like a card.
        boolean noWallet = item instanceof WalletPayMethod && !((WalletPayMethod) item).getCreated();
        if (item instanceof WalletPayMethod) {
            row.setText(noWallet ? StringRes.checkout_wallet_create : StringRes.checkout_wallet);
        } else {
            // A PayMethodData item is the add-card row; other items show their own name.
            row.setText(item instanceof PayMethodData ? row.getContext().getString(R.string.new_card) : item.getName());
        }
        // The add-card check comes first, then the missing wallet; every other item, a created
        // wallet too, goes to onCardClick.
        row.setOnClickListener(v -> {
            if (item instanceof PayMethodData) {
                this.listener.onAddNewClick();
            } else if (noWallet) {
                this.listener.onCreateWalletClick();
            } else {
                this.listener.onCardClick(item);
            }
        });
        // Only CardPayMethod rows can be deleted. Other rows get null, so a handler left on a
        // recycled card row does not stay. The position is read at press time, so it follows later
        // moves of the row.
        row.setOnLongClickListener(item instanceof CardPayMethod ? v -> {
            this.listener.onDeleteClick(item, holder.getBindingAdapterPosition());
            return true;
        } : null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
