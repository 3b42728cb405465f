/*
 * Wraps a job-promo card with a FrameLayout root holding an image, a title, a text and two
 * buttons. Its only factory, inflate, needs the parent and attach arguments given explicitly,
 * builds the view from LayoutIds.layoutJobPromo and passes it to bind. bind resolves five children
 * in order, throwing with the first missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class JobPromoBinding {
    public final Button actionButton;
    public final ImageView imageView;
    public final Button promoteJobButton;
    public final TextView textView;
    /**
     * Found under ResourceIds.promoTitleTextView, not titleTextView. Other bindings here use
     * titleTextView for their titles, so the IDs are not interchangeable.
     */
    public final TextView titleTextView;
    private final FrameLayout rootView;

    private JobPromoBinding(final FrameLayout rootView, final Button actionButton, final ImageView imageView, final Button promoteJobButton, final TextView textView, final TextView titleTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.promoteJobButton = promoteJobButton;
        this.textView = textView;
        this.titleTextView = titleTextView;
    }

    /**
     * id tracks the lookup in progress, so the exception names the first absent child. For
     * example, a missing promoteJobButton stops the chain after actionButton and imageView have
     * been found. The textView field is looked up as ResourceIds.textTextView.
     */
    public static JobPromoBinding bind(final View view) {
        int id = ResourceIds.actionButton;
        final Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ResourceIds.promoteJobButton;
                final Button promoteJobButton = ViewBindings.findChildViewById(view, id);
                if (promoteJobButton != null) {
                    id = ResourceIds.textTextView;
                    final TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = ResourceIds.promoTitleTextView;
                        final TextView titleTextView = ViewBindings.findChildViewById(view, id);
                        if (titleTextView != null) {
                            return new JobPromoBinding((FrameLayout)view, actionButton, imageView, promoteJobButton, textView, titleTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The one factory here takes all three arguments. The inflater gets viewGroup only for layout
     * params, and attachment happens through addView, so attachToParent true needs a non-null
     * viewGroup.
     */
    public static JobPromoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutIds.layoutJobPromo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the FrameLayout captured in bind.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
