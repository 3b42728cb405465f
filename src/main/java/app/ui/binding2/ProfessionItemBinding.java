/*
 * Binds the profession item layout: a LinearLayout root holding a clear ImageView and a profession
 * TextView, both required. The clear button is looked up first, then the text. i tracks the ID in
 * progress, so the exception names the first view that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfessionItemBinding {
    private final LinearLayout rootView;

    public final ImageView clearButton;

    public final TextView professionText;

    private ProfessionItemBinding(LinearLayout rootView, ImageView imageView,
                                  TextView textView) {
        this.rootView = rootView;
        this.clearButton = imageView;
        this.professionText = textView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ProfessionItemBinding bind(View view) {
        int i = ResourceIds.clearBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ResourceIds.professionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast here, so a root that is not a LinearLayout throws
                // ClassCastException even when both children were found.
                return new ProfessionItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        // The ID's name is looked up only to build the message of the exception below.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProfessionItemBinding inflate(LayoutInflater layoutInflater,
                                                ViewGroup viewGroup,
                                                boolean attachToParent) {
        // The view is inflated unattached, added to the parent manually when requested, and only
        // then checked by bind for its children.
        View inflate = layoutInflater.inflate(LayoutIds.professionItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
