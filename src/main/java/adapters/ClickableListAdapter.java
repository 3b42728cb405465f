/*
 * Shows picker items in a RecyclerView as text rows, each with the item's drawable on the right,
 * and reports row taps to an optional listener. setItems replaces the whole list and redraws every
 * row. Each bound row stores its item as the view tag, and a tap passes that tag, the holder's
 * adapter position and the row view to the listener.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.util.ItemPicker.PickerItem;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import app.resources3.R;

public class ClickableListAdapter extends RecyclerView.Adapter<ClickableListAdapter.ViewHolder> {

    List<PickerItem> items;
    public ClickListener<PickerItem> clickListener;

    /**
     * The item is read from the view tag set in onBindViewHolder, not from items, so it is always
     * the item last bound to this row.
     */
    private void dispatchClick(final ClickableListAdapter.ViewHolder holder, final View view) {
        clickListener.onItemClick(view, holder.getAdapterPosition(), (PickerItem) view.getTag());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface ClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems call, counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ClickableListAdapter.ViewHolder holder, int position) {
        PickerItem item = items.get(position);
        holder.itemView.setTag(item);
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, item.rightDrawable, null);
        // The 16 dp padding separates the text from the right-hand drawable.
        holder.title.setCompoundDrawablePadding(ViewUtils.dpToPx(16));
        holder.title.setText(item.text);
    }

    @Override
    public ClickableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClickableListAdapter.ViewHolder holder = new ClickableListAdapter.ViewHolder(ViewUtils.inflate(parent, R.layout.item_clickable));
        // The listener is checked when a row is clicked, so clickListener may be set at any time.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                dispatchClick(holder, v);
            }
        });
        return holder;
    }

    public void setItems(List<PickerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
