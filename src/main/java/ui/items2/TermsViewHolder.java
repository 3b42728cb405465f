/*
 * Program-terms row. It always shows a fixed label from resources, and a tap opens a tooltip with
 * the bound item's terms description, anchored at the label's on-screen bounds.
 */
package ui.items2;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.animation.TooltipPopup;

import auth.base.ColorIds;
import auth.base.LayoutIds;
import auth.base.StringRes;
import auth.base.ViewIds;

import checkout.items.TermsItem;

import com.vk.core.extensions.ViewExtensionsKt;

import listadapter.ItemViewHolder;

public final class TermsViewHolder extends ItemViewHolder<TermsItem> {

    private final TextView termsTextView;
    private TermsItem model;

    public TermsViewHolder(ViewGroup parent) {
        super(LayoutIds.termsItem, parent);
        this.termsTextView = (TextView) this.itemView.findViewById(ViewIds.programTerms);
        this.termsTextView.setOnClickListener(view -> onClick(this, view));
    }

    @Override
    public void bind(TermsItem item) {
        // Kept so the click handler shows the description of the item currently bound.
        this.model = item;
        this.termsTextView.setText(this.itemView.getContext().getString(StringRes.programTermsLabel));
    }

    private static final void onClick(TermsViewHolder this$0, View view) {
        TermsItem termsItem = this$0.model;
        // Taps before the first bind are ignored.
        if (termsItem != null) {
            String termsDescription = termsItem.getTermsDescription();
            TextView textView = this$0.termsTextView;
            // The label's screen bounds are converted to RectF and passed as both rectangle
            // arguments of showAt.
            Rect screenBounds = ViewExtensionsKt.getScreenBounds(textView);
            // The popup gets the accent color resolved through the context, while the checkout
            // color is passed as an unresolved resource id.
            new TooltipPopup(
                    this$0.getContext(),
                    termsDescription,
                    "",
                    false,
                    null,
                    ContextCompat.getColor(this$0.getContext(), ColorIds.accentColor),
                    ColorIds.checkoutColor,
                    null,
                    0.72f,
                    48)
                    .showAt(this$0.getContext(), new RectF(screenBounds), true, true, false, true, false, new RectF(screenBounds));
        }
    }
}
