/*
 * Shows the silent sign-in accounts as centred text rows and keeps one selected position, painted
 * in the accent colour. A click does not change the selection itself. It only reports the row's
 * position through onUserSelected, and the caller must call setSelectedPosition for the highlight
 * to move. That call redraws just the old and the new row.
 */
package com.vk.auth.ui.fastlogin;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device accounts offered for silent sign-in, one name a row. The selected row is drawn in the
 * accent colour; a click on a row reports its position.
 */
public final class JalsaVelUsersAdapter extends RecyclerView.Adapter<JalsaVelUsersAdapter.UserHolder> {

    private final int accentColor;
    private final Function1<? super Integer, Unit> onUserSelected;
    private final List<VkJalsaVelUiInfo> users = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted once users are set. setUsers does not reset it,
     * and a position beyond the new size highlights no row.
     */
    private int selectedPosition;

    public JalsaVelUsersAdapter(int accentColor, Function1<? super Integer, Unit> onUserSelected) {
        this.accentColor = accentColor;
        this.onUserSelected = onUserSelected;
    }

    public void setUsers(List<VkJalsaVelUiInfo> users) {
        this.users.clear();
        // The elements are copied, so later changes to the caller's list don't show until setUsers
        // is called again.
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // For example, moving from 2 to 0 redraws rows 2 and 0 only; setting the same position
        // redraws that row twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Turns 8 dp into pixels: at density 2.0 that is 16 px, and at 2.75 it rounds 22.0 to 22.
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        holder.bind(users.get(position), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    final class UserHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final int defaultColor;

        UserHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
            // Captured before any bind recolours the view, so a recycled row that stops being
            // selected gets its original colour back.
            defaultColor = itemView.getCurrentTextColor();
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                // The position is NO_POSITION while the row is being removed or the data change is
                // not laid out yet; such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onUserSelected.invoke(position);
                }
            });
        }

        void bind(VkJalsaVelUiInfo user, boolean selected) {
            nameView.setText(user.getFullName());
            nameView.setTextColor(selected ? accentColor : defaultColor);
        }
    }
}
