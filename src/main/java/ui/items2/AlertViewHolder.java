/*
 * Row showing an alert item's title and subtitle; each text view is visible only when the item
 * supplies that string.
 */
package ui.items2;

import android.view.ViewGroup;
import android.widget.TextView;

import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.AlertItem;

import com.vk.core.extensions.ViewExtensionsKt;

import listadapter.ItemViewHolder;

public final class AlertViewHolder extends ItemViewHolder<AlertItem> {

    private final TextView alertTitleView;
    private final TextView alertSubtitleView;

    public AlertViewHolder(ViewGroup parent) {
        super(LayoutIds.alertItem, parent);
        this.alertTitleView = (TextView) this.itemView.findViewById(ViewIds.alertTitle);
        this.alertSubtitleView = (TextView) this.itemView.findViewById(ViewIds.alertSubtitle);
    }

    @Override
    public void bind(AlertItem item) {
        // Visibility is set on every bind because recycled rows keep state from earlier items. A
        // null string hides the view and skips setText, so the stale text the view still holds is
        // never shown.
        TextView textView = this.alertTitleView;
        ViewExtensionsKt.setVisible(textView, item.getTitle() != null);
        TextView textView2 = this.alertSubtitleView;
        ViewExtensionsKt.setVisible(textView2, item.getSubtitle() != null);
        String title = item.getTitle();
        if (title != null) {
            this.alertTitleView.setText(title);
        }
        String subtitle = item.getSubtitle();
        if (subtitle != null) {
            this.alertSubtitleView.setText(subtitle);
        }
    }
}
