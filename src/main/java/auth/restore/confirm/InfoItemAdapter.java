/*
 * RecyclerView adapter that shows InfoItem rows. It keeps its own list, which setItems replaces
 * wholesale, and each row's view holder inflates the item layout once and binds the title and
 * subtitle text on every bind. The item count and the item at each position come straight from
 * that internal list.
 */
package auth.restore.confirm;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.auth.resources.LayoutIds;
import app.auth.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class InfoItemAdapter extends RecyclerView.Adapter<InfoItemAdapter.InfoItemViewHolder> {
    /**
     * Owned by the adapter. It starts empty, so the count is zero until setItems is called.
     */
    @NotNull
    private final List<InfoItem> items = new ArrayList();

    /**
     * Finds the two TextViews once at construction, so bind only sets text.
     */
    public static final class InfoItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView subtitleView;
        @NotNull
        private final TextView titleView;

        public InfoItemViewHolder(@NotNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row view itself. Passing
            // parent still applies the layout params of the parent.
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.confirmation_info_item, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The non-null checks make a layout that lacks either id fail at once, rather than on
            // the first bind.
            View findViewById = this.itemView.findViewById(ViewIds.confirmation_info_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…_confirmation_info_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(ViewIds.confirmation_info_subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…nfirmation_info_subtitle)");
            this.subtitleView = (TextView) findViewById2;
        }

        public final void bind(@NotNull InfoItem infoItem) {
            Intrinsics.checkNotNullParameter(infoItem, "infoItem");
            this.titleView.setText(infoItem.getTitle());
            this.subtitleView.setText(infoItem.getSubtitle());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull InfoItemViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position indexes the internal list directly, so it has to be within the current
        // count.
        holder.bind(this.items.get(i));
    }

    @NotNull
    @Override
    public InfoItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new InfoItemViewHolder(parent);
    }

    /**
     * Replaces the contents rather than holding the caller's list, so later changes to that list
     * do not reach the adapter. notifyDataSetChanged then redraws every row.
     */
    public final void setItems(@NotNull List<InfoItem> infoItems) {
        Intrinsics.checkNotNullParameter(infoItems, "infoItems");
        this.items.clear();
        this.items.addAll(infoItems);
        notifyDataSetChanged();
    }
}
