/*
 * Base holder that binds one item of type T. The layout-id constructor inflates into parent
 * without attaching to it. onAttached and onRecycled are empty hooks for subclasses.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T extends Item> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    protected final Context getContext() {
        return itemView.getContext();
    }

    public ItemViewHolder(int layoutId, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void onAttached() {}

    public abstract void bind(T item);

    public void onRecycled() {}
}
