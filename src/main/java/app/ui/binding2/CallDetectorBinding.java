/*
 * Wraps an already-inflated call-detector view so callers can reach its button, description, image
 * and title children as typed final fields. The only entry point is bind, which looks up five
 * child IDs in a fixed order. It builds the wrapper only when every one of them is found, and
 * otherwise throws naming the first ID that was missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CallDetectorBinding {
    public final Button callDetectorButton;
    public final TextView callDetectorDescription;
    public final ImageView callDetectorImage;
    public final TextView callDetectorTitle;

    private CallDetectorBinding(final ConstraintLayout constraintLayout, final Button callDetectorButton, final TextView callDetectorDescription, final ImageView callDetectorImage, final TextView callDetectorTitle, final ImageView imageView, final ConstraintLayout constraintLayout2) {
        this.callDetectorButton = callDetectorButton;
        this.callDetectorDescription = callDetectorDescription;
        this.callDetectorImage = callDetectorImage;
        this.callDetectorTitle = callDetectorTitle;
    }

    /**
     * The single variable id is overwritten before each lookup, so when a check fails it still
     * holds that child's ID for the message below. For example, a missing description stops the
     * chain there, and the message names callDetectorDescription without the image, title or close
     * lookups ever running. closeButton is also required, so a layout lacking it cannot be bound.
     */
    public static CallDetectorBinding bind(final View view) {
        int id = ResourceIds.callDetectorButton;
        final Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.callDetectorDescription;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds.callDetectorImage;
                final ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ResourceIds.callDetectorTitle;
                    final TextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ResourceIds.closeButton;
                        final ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            // The same view is cast to ConstraintLayout twice. A root of any other
                            // type throws ClassCastException even when all five children were
                            // found.
                            return new CallDetectorBinding((ConstraintLayout)view, button, textView, imageView, textView2, imageView2, (ConstraintLayout)view);
                        }
                    }
                }
            }
        }
        // Only reached by falling out of the nested checks. getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
