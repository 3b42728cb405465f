/*
 * Shows the account list in a RecyclerView, one row per ExchangeUser, with a selected row,
 * optional delete buttons and a loading state. Row clicks go through each holder to callbacks
 * built in onCreateViewHolder, which turn the clicked user into its current index and report the
 * whole list plus that index to the select or delete listener. The selection is stored as a
 * position and is drawn only when there are at least two users.
 */
package auth.exchange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.resources.R;

import com.vk.auth.ui.AuthExchangeUserControlView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    /**
     * When true, every row shows its delete button and hides the selection and notification marks.
     */
    private boolean deleteVisible;
    private final Function2<List<ExchangeUser>, Integer, Unit> deleteListener;
    /**
     * While true, rows are disabled.
     */
    private boolean loading;
    private final Function2<List<ExchangeUser>, Integer, Unit> selectListener;
    /**
     * Fixed at construction; rows show the notifications icon only if this is set.
     */
    private final boolean showNotificationsIcon;
    /**
     * -1 means nothing is selected; setUsers and row clicks change it.
     */
    private int selectedPosition = -1;
    private final ArrayList<ExchangeUser> users = new ArrayList<>();

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        private final AuthExchangeUserControlView control;
        private final Function1<ExchangeUser, Unit> selectListener;
        private final Function1<ExchangeUser, Unit> deleteListener;
        private final TextView nameView;
        /**
         * User last bound to this row. Clicks report it, so after recycling they follow whatever
         * bind set most recently.
         */
        private ExchangeUser user;

        public UserViewHolder(ViewGroup parent, Function1<? super ExchangeUser, Unit> selectListener, Function1<? super ExchangeUser, Unit> deleteListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_view_reg_user_item, parent, false));
            Intrinsics.checkNotNullParameter(selectListener, "selectListener");
            Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
            this.selectListener = (Function1<ExchangeUser, Unit>) selectListener;
            this.deleteListener = (Function1<ExchangeUser, Unit>) deleteListener;
            this.control = (AuthExchangeUserControlView) this.itemView.findViewById(R.id.user_control_view);
            this.nameView = (TextView) this.itemView.findViewById(R.id.name_view);
            this.control.setOnClickListener(view -> handleSelectClick(view));
            this.control.getDeleteButton().setOnClickListener(view -> handleDeleteClick(view));
        }

        private void handleSelectClick(View view) {
            this.selectListener.invoke(this.user);
        }

        private void handleDeleteClick(View view) {
            this.deleteListener.invoke(this.user);
        }

        /**
         * Example: a count of 3 with deleteVisible false and showNotificationsIcon true shows the
         * icon. The same row in delete mode hides both the icon and the selection mark.
         */
        public final void bind(ExchangeUser exchangeUser, boolean selected, boolean loading, boolean deleteVisible, boolean showNotificationsIcon) {
            Intrinsics.checkNotNullParameter(exchangeUser, "user");
            this.user = exchangeUser;
            this.control.setEnabled(!loading);
            int notificationsCount = exchangeUser.getNotificationsCount();
            this.control.setNotificationsCount(notificationsCount);
            this.control.setNotificationsIconVisible(notificationsCount > 0 && !deleteVisible && showNotificationsIcon);
            this.control.setSelectionVisible(selected && !deleteVisible);
            this.control.setDeleteButtonVisible(deleteVisible);
            this.control.setAvatar(exchangeUser.getAvatarUrl());
            TextView textView = this.nameView;
            textView.setText(exchangeUser.getName());
        }
    }

    public UserListAdapter(Function2<? super List<ExchangeUser>, ? super Integer, Unit> selectListener, Function2<? super List<ExchangeUser>, ? super Integer, Unit> deleteListener, boolean showNotificationsIcon) {
        Intrinsics.checkNotNullParameter(selectListener, "selectListener");
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        this.selectListener = (Function2<List<ExchangeUser>, Integer, Unit>) (Function2) selectListener;
        this.deleteListener = (Function2<List<ExchangeUser>, Integer, Unit>) (Function2) deleteListener;
        this.showNotificationsIcon = showNotificationsIcon;
    }

    /**
     * Returns the index of the entry with the same user id, or 0 if none matches, so an unknown
     * user resolves to the first row.
     */
    private int findUserPosition(ExchangeUser exchangeUser) {
        IndexedValue<ExchangeUser> indexedValue;
        Iterator<IndexedValue<ExchangeUser>> it = CollectionsKt.withIndex(this.users).iterator();
        while (true) {
            if (!it.hasNext()) {
                indexedValue = null;
                break;
            }
            indexedValue = it.next();
            if (Intrinsics.areEqual(indexedValue.getValue().getUserId(), exchangeUser.getUserId())) {
                break;
            }
        }
        return indexedValue != null ? indexedValue.getIndex() : 0;
    }

    /**
     * Redraws every row because the flag affects all of them; setLoading does the same.
     */
    public final void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
        notifyDataSetChanged();
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Copies the given entries into the adapter's own list. The selected position is stored as
     * given and is not range-checked.
     */
    public final void setUsers(List<ExchangeUser> list, int selectedPosition) {
        Intrinsics.checkNotNullParameter(list, "users");
        this.users.clear();
        this.users.addAll(list);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry with the same user id and redraws only that row; a user not in the list
     * is ignored, not appended.
     */
    public final void updateUser(ExchangeUser exchangeUser) {
        IndexedValue<ExchangeUser> indexedValue;
        Intrinsics.checkNotNullParameter(exchangeUser, "user");
        Iterator<IndexedValue<ExchangeUser>> it = CollectionsKt.withIndex(this.users).iterator();
        while (true) {
            indexedValue = null;
            if (!it.hasNext()) {
                break;
            }
            indexedValue = it.next();
            if (Intrinsics.areEqual(indexedValue.getValue().getUserId(), exchangeUser.getUserId())) {
                break;
            }
        }
        if (indexedValue != null) {
            this.users.set(indexedValue.getIndex(), exchangeUser);
            notifyItemChanged(indexedValue.getIndex());
        }
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(UserViewHolder userViewHolder, int position) {
        Intrinsics.checkNotNullParameter(userViewHolder, "holder");
        ExchangeUser exchangeUser = this.users.get(position);
        Intrinsics.checkNotNullExpressionValue(exchangeUser, "users[position]");
        // Selection is drawn only when there is more than one user, so a single account never
        // shows a selection mark.
        userViewHolder.bind(exchangeUser, position == this.selectedPosition && this.users.size() > 1, this.loading, this.deleteVisible, this.showNotificationsIcon);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Select callback: recomputes selectedPosition from the clicked user and reports it. It
        // redraws the old and new rows only when the position changed, and skips the old-row
        // redraw when the old position was -1.
        return new UserViewHolder(viewGroup, new Function1<ExchangeUser, Unit>() {
            @Override
            public Unit invoke(ExchangeUser exchangeUser) {
                Intrinsics.checkNotNullParameter(exchangeUser, "user");
                int previousPosition = selectedPosition;
                selectedPosition = findUserPosition(exchangeUser);
                selectListener.invoke(users, Integer.valueOf(selectedPosition));
                if (selectedPosition != previousPosition) {
                    if (previousPosition != -1) {
                        notifyItemChanged(previousPosition);
                    }
                    notifyItemChanged(selectedPosition);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ExchangeUser, Unit>() {
            @Override
            public Unit invoke(ExchangeUser exchangeUser) {
                Intrinsics.checkNotNullParameter(exchangeUser, "user");
                // Delete callback only reports the list and index; this adapter does not remove
                // the row itself.
                deleteListener.invoke(users, Integer.valueOf(findUserPosition(exchangeUser)));
                return Unit.INSTANCE;
            }
        });
    }
}
