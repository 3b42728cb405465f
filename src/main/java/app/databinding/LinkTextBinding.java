/*
 * Maps an already inflated LinearLayout-rooted tree onto typed fields. There is no inflate method,
 * so a caller supplies the root, as VacancyDetailBinding2 does with its linkBlock child. bind
 * requires every listed child and reports the first missing one by resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardRelativeLayout;

import app.res.ViewIds;

import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

public final class LinkTextBinding {
    public final View dividerView;
    /**
     * Holds the TextViewWithCustomLinkMovement found under ViewIds.linkText, whatever the field
     * name suggests.
     */
    public final TextViewWithCustomLinkMovement cardLayout;
    public final TextView titleText;
    /**
     * Holds the CardRelativeLayout found under ViewIds.linkCard.
     */
    public final CardRelativeLayout cardText;
    public final TextView descriptionText;
    /**
     * Holds the TextView found under ViewIds.linkFooterText.
     */
    public final TextView topSeparator;

    private final LinearLayout rootView;

    private LinkTextBinding(@NonNull LinearLayout rootView, @NonNull View dividerView, @NonNull TextViewWithCustomLinkMovement cardLayout, @NonNull TextView titleText, @NonNull CardRelativeLayout cardText, @NonNull TextView descriptionText, @NonNull LinearLayout rootLayout, @NonNull TextView topSeparator) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.cardText = cardText;
        this.descriptionText = descriptionText;
        this.topSeparator = topSeparator;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Failures surface in this order: dividerView, cardLayout, linkTitleText, linkCard,
     * linkSubtitleText, the root cast, then linkFooterText.
     */
    @NonNull
    public static LinkTextBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.dividerView;
            // findChildViewById searches below the root only, so the root's own id never matches.
            // No cast follows because the field type is plain View, so any view with this id is
            // accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.linkText;
            // A view of another class under this id throws ClassCastException rather than the
            // missing-view NullPointerException; the other typed lookups behave the same way.
            TextViewWithCustomLinkMovement cardLayout = (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = ViewIds.linkTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.linkCard;
            CardRelativeLayout cardText = (CardRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }

            id = ViewIds.linkSubtitleText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // NullPointerException used for missing views.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewIds.linkFooterText;
            TextView topSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            return new LinkTextBinding((LinearLayout) rootView, dividerView, cardLayout, titleText, cardText,
                    descriptionText, rootLayout, topSeparator);
        }
        // If, say, linkCard is absent, id still holds ViewIds.linkCard, and the message is the
        // fixed prefix followed by that resource's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
