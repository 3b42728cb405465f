/*
 * Shows a list of PickerItem options and reports the one the user taps to an ItemClickListener,
 * either as an AlertDialog holding a RecyclerView or as a ListPopupWindow anchored to a view. In
 * the dialog path the dialog is shown first, and then the ClickableListAdapter is filled and given
 * a click callback that dismisses the dialog before calling the listener. In the popup path a
 * BaseAdapter inflates and binds rows from the same list, and the item-click handler calls the
 * listener before dismissing. showItemDialog returns the dialog, while showPopupMenu returns
 * nothing.
 */
package com.bellalor.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ClickableListAdapter;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.PopupDecoration;
import com.bellalor.core.ui.widget.foreground.ForegroundRelativeLayout;

import java.util.ArrayList;

/**
 * Only static methods and nested types, with no fields, so nothing is kept between calls.
 */
public class ItemPicker {

    /**
     * Called once per tap: after the dialog is dismissed in the dialog path, and before the popup
     * is dismissed in the popup path.
     */
    public interface ItemClickListener {
        void onItemSelected(PickerItem item);
    }

    /**
     * Отобразить диалог с опциями
     * @param title заголовок диалога
     * @param items опции выбора
     * @param listener листенер на выбор опции
     */
    public static AlertDialog showItemDialog(final Activity context, String title, final ArrayList<PickerItem> items, final ItemClickListener listener) {
        // Anonymous subclass that keeps the base holder and changes only its layout: 10dp padding
        // left and right and 5dp top and bottom on each row.
        final ClickableListAdapter adapter = new ClickableListAdapter() {
            @Override
            public ClickableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ClickableListAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

                holder.itemView.setPadding(ViewUtils.dpToPx(10), ViewUtils.dpToPx(5), ViewUtils.dpToPx(10), ViewUtils.dpToPx(5));
                // Every row and its title span the list width and wrap their height.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.title.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return holder;
            }
        };
        // The list is built in code: it fills the dialog's width with a 4dp margin on each side
        // and uses NpaLinearLayoutManager for a vertical list.
        RecyclerView recycler = new RecyclerView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ViewUtils.dpToPx(4);
        lp.rightMargin = ViewUtils.dpToPx(4);
        recycler.setLayoutParams(lp);
        recycler.setLayoutManager(new NpaLinearLayoutManager(context));
        // show() runs before the adapter is filled or attached, so the dialog appears first and
        // its rows are bound afterwards; the dialog reference must exist here because the click
        // lambda below captures it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(recycler)
                .show();

        adapter.setItems(items);
        // Each tap goes through onDialogItemSelected with this dialog, listener and adapter.
        adapter.clickListener = (view, position, item) -> onDialogItemSelected(dialog, listener, adapter, view, position, item);
        // Marks every row as changed; with an empty list the count is 0 and the range is empty.
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        recycler.setAdapter(adapter);

        return dialog;
    }

    /**
     * Dismisses the dialog, then passes the listener the clicked view's tag cast to PickerItem, so
     * a tag of any other type throws ClassCastException; finally it marks all rows as changed
     * again.
     */
    private static void onDialogItemSelected(AlertDialog dialog, ItemClickListener listener, ClickableListAdapter adapter, View view, int position, PickerItem item) {
        dialog.dismiss();
        listener.onItemSelected((PickerItem) view.getTag());
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
    }


    /**
     * Отобразить popupMenu с опциями
     * @param anchor view к которой привязан popup
     * @param items опции выбора
     * @param listener листенер на выбор опции
     */
    @SuppressLint("RestrictedApi")
    public static void showPopupMenu(final View anchor, final ArrayList<PickerItem> items, final ItemClickListener listener) {

        // Built from the anchor's context, so no Activity has to be passed in.
        final ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public PickerItem getItem(final int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(final int position) {
                return position;
            }

            // Reuses convertView when there is one; a ViewHolder is created only when a new row is
            // inflated and is stored as the row's tag, so recycled rows skip findViewById.
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final PickerItem item = getItem(position);
                View view;

                if (convertView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.popup_menu_item, parent, false);

                    final ViewHolder holder = new ViewHolder();
                    holder.title = view.findViewById(ResourceIds.title);
                    holder.icon = view.findViewById(ResourceIds.icon);
                    view.setTag(holder);
                } else {
                    view = convertView;
                }

                // The cast needs popup_menu_item to have a ForegroundRelativeLayout as its root;
                // any other root throws ClassCastException.
                final ForegroundRelativeLayout rowLayout = (ForegroundRelativeLayout) view;
                final ViewHolder holder = (ViewHolder) view.getTag();

                // A new ripple drawable in the ripple color is built on every bind, recycled rows
                // included.
                rowLayout.setForeground(DrawableUtils.createRippleBackground(12, ContextCompat.getColor(view.getContext(), ColorRes.ripple)));

                holder.title.setText(item.text);
                // rightDrawable is shown in the row's icon view; a null drawable clears the icon.
                holder.icon.setImageDrawable(item.rightDrawable);

                return view;
            }

            // Caches the title and icon views of one row.
            class ViewHolder {
                TextView title;
                ImageView icon;
            }
        });

        popup.setOnItemClickListener((parent, view, position, id) -> onPopupItemClick(listener, popup, parent, view, position, id));

        // Fixed width of 156dp, aligned to the anchor's end edge and drawn over the anchor instead
        // of below it.
        popup.setWidth(ViewUtils.dpToPx(156));
        popup.setDropDownGravity(Gravity.END);
        popup.setModal(true);

        popup.setAnchorView(anchor);
        popup.setOverlapAnchor(true);
        popup.setBackgroundDrawable(new PopupDecoration());
        popup.show();
    }

    /**
     * The listener gets parent.getAdapter().getItem(position), which is items.get(position), and
     * the popup is closed only after the listener returns.
     */
    private static void onPopupItemClick(final ItemClickListener listener, final ListPopupWindow popup, final AdapterView<?> parent, final View view, final int position, final long id) {
        listener.onItemSelected((PickerItem) parent.getAdapter().getItem(position));
        popup.dismiss();
    }


    /**
     * Public mutable option record that the caller passes in and gets back in the listener; itemId
     * lets the caller tell options apart, and the popup row shows text and rightDrawable.
     */
    public static class PickerItem {
        public int itemId;
        public boolean selected;
        public String text;
        public Drawable rightDrawable;
        public ItemClickListener listener;

        public PickerItem(int itemId, String text, boolean selected, Drawable rightDrawable) {
            this.itemId = itemId;
            this.selected = selected;
            this.text = text;
            this.rightDrawable = rightDrawable;
        }

        /**
         * Same as the four-argument constructor but also sets a per-item listener, which the other
         * constructor leaves null.
         */
        public PickerItem(int itemId, String text, boolean selected, Drawable rightDrawable, ItemClickListener listener) {
            this(itemId, text, selected, rightDrawable);
            this.listener = listener;
        }
    }

}
