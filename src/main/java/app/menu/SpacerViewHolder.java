/*
 * Holder for a spacer row; it only inflates the spacer layout and binds nothing.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public SpacerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(LayoutIds.menu_spacer, parent, false));
    }
}
