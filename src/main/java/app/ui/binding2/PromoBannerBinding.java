/*
 * Wraps a promo banner: a FrameLayout root holding a button, an image and a text view. inflate
 * builds it from LayoutIds.layoutPromoBanner and calls bind. bind resolves the three children in
 * order and throws naming the first absent ID.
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

public final class PromoBannerBinding {
    public final Button button;
    public final ImageView imageView;
    public final TextView textView;
    private final FrameLayout rootView;

    private PromoBannerBinding(final FrameLayout rootView, final Button button, final ImageView imageView, final TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * The text child is looked up as ResourceIds.textTextView, the same ID some other bindings
     * here use for their text views. Whenever a lookup fails, id still names that child for the
     * exception message.
     */
    public static PromoBannerBinding bind(final View view) {
        int id = ResourceIds.button;
        final Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ResourceIds.textTextView;
                final TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // A root of any type other than FrameLayout fails this cast with
                    // ClassCastException.
                    return new PromoBannerBinding((FrameLayout)view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root has no parent layout params and is not attached.
     */
    public static PromoBannerBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PromoBannerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The inflater is never asked to attach. With attachToParent true the view is added by
        // hand, and viewGroup must then be non-null.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutPromoBanner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
