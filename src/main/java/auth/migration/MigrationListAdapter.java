/*
 * RecyclerView adapter that shows rows of a title and an icon, each drawn by a VkMigrationItemView
 * built in code. submitItems replaces the whole backing list and asks for a full rebind; each bind
 * copies one item's title and icon id into its row view. MigrationInfoItem is the immutable value
 * type for a row, with equality on both fields.
 */
package auth.migration;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.auth.ui.migration.VkMigrationItemView;


import java.util.ArrayList;
import java.util.List;

public final class MigrationListAdapter extends RecyclerView.Adapter<MigrationListAdapter.MigrationViewHolder> {
    /**
     * submitItems copies the caller's elements into this list, so later changes to the caller's
     * list show only after the next submit.
     */
    private final List<MigrationInfoItem> items = new ArrayList<>();

    public final void submitItems(List<MigrationInfoItem> list) {
        items.clear();
        items.addAll(list);
        // Refreshes every visible row at once, with no per-item change animations.
        notifyDataSetChanged();
    }

    public static final class MigrationViewHolder extends RecyclerView.ViewHolder {
        private final VkMigrationItemView migrationView;

        public MigrationViewHolder(ViewGroup viewGroup) {
            super(createItemView(viewGroup));
            // A view built in code has no layout params from a parent, so width is set to match
            // the parent and height to wrap the content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cast holds because the item view is always the one createItemView built.
            migrationView = (VkMigrationItemView) itemView;
        }

        /**
         * Static because it runs inside the super(...) call, before the holder instance exists.
         */
        private static VkMigrationItemView createItemView(ViewGroup viewGroup) {
            Context context = viewGroup.getContext();
            return new VkMigrationItemView(context);
        }

        public final void bind(MigrationInfoItem migrationInfoItem) {
            migrationView.setText(migrationInfoItem.getTitle());
            // The stored icon id goes straight to the row view as its drawable.
            migrationView.setDrawable(migrationInfoItem.getIconId());
        }
    }

    public static final class MigrationInfoItem {
        private final int iconId;
        private final String title;

        /**
         * The title is null-checked; iconId accepts any int.
         */
        public MigrationInfoItem(String title, int iconId) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.iconId = iconId;
        }

        public final int getIconId() {
            return this.iconId;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MigrationInfoItem)) {
                return false;
            }
            MigrationInfoItem migrationInfoItem = (MigrationInfoItem) obj;
            return Intrinsics.areEqual(this.title, migrationInfoItem.title) && this.iconId == migrationInfoItem.iconId;
        }

        @Override
        public int hashCode() {
            // Example: a title whose hash is 97 and an iconId of 5 give 97 * 31 + 5 = 3012.
            return (title.hashCode() * 31) + iconId;
        }

        @Override
        public String toString() {
            return "MigrationInfoItem(title=" + title + ", iconId=" + iconId + ")";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MigrationViewHolder migrationViewHolder, int i) {
        migrationViewHolder.bind(items.get(i));
    }

    @Override
    public void onBindViewHolder(MigrationViewHolder migrationViewHolder, int i, List<Object> list) {
        // The base implementation calls the two-argument bind, so payloads are ignored and each
        // bind is a full rebind.
        super.onBindViewHolder(migrationViewHolder, i, list);
    }

    @Override
    public MigrationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored because the adapter has only one kind of row.
        return new MigrationViewHolder(viewGroup);
    }
}
