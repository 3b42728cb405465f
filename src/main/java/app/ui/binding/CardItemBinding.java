/*
 * Binds the card_item layout. inflate builds the view tree and passes its root to bind, which
 * finds six required children by id and stores them with the root in final fields. The root must
 * be a LinearLayout. The first child that bind cannot find ends it with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardLinearLayout;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    /**
     * Private root, read through getRoot, while the children are public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView labelSecondView;

    @NonNull
    public final CardLinearLayout cardView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout containerView;

    private CardItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView labelView,
        @NonNull View separatorView,
        @NonNull TextView labelSecondView,
        @NonNull CardLinearLayout cardView,
        @NonNull Button actionButton,
        @NonNull LinearLayout containerView
    ) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.separatorView = separatorView;
        this.labelSecondView = labelSecondView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.containerView = containerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No overload without root exists here; root may be null only when attachToRoot is false,
     * since attaching calls root.addView.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With false, inflate returns the card's own root, which bind needs, instead of the
        // parent; a non-null root still supplies its layout params, and attaching is done by hand
        // below.
        View view = inflater.inflate(LayoutRes.card_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        // bind runs after addView, so a card lacking a required child is already attached to root
        // when bind throws.
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // Set before each lookup, so after a break it holds the id whose lookup returned null.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = IdRes.labelView;
            TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelView == null) {
                break missingId;
            }

            id = IdRes.separatorView;
            View separatorView = ViewBindings.findChildViewById(view, id);
            if (separatorView == null) {
                break missingId;
            }

            id = IdRes.labelSecondView;
            TextView labelSecondView = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelSecondView == null) {
                break missingId;
            }

            id = IdRes.cardView;
            CardLinearLayout cardView = (CardLinearLayout) ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }

            id = IdRes.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = IdRes.containerView;
            LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerView == null) {
                break missingId;
            }

            return new CardItemBinding((LinearLayout) view, labelView, separatorView, labelSecondView, cardView,
                actionButton, containerView);
        }
        // Example: if labelView and separatorView are found but labelSecondView is not, id is
        // IdRes.labelSecondView, the remaining lookups are skipped and the message ends with its
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
