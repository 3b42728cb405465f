/*
 * Binds an item layout whose root is a LinearLayout and which must contain a TextView with the
 * mainItemName ID. inflate never lets the inflater attach the view: it adds the view to the parent
 * itself when asked, then binds it. If the child is missing, the exception therefore comes after
 * the view has already been added.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ItemNameBinding {
    private final LinearLayout rootView;

    public final TextView mainItemName;

    private ItemNameBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.mainItemName = textView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ItemNameBinding bind(View view) {
        int i = ResourceIds.mainItemName;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemNameBinding((LinearLayout) view, textView);
        }
        // The ID's name is looked up only to build the error message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemNameBinding inflate(LayoutInflater layoutInflater,
                                                   ViewGroup viewGroup, boolean attachToParent) {
        // The parent is still passed here so the inflater can build layout parameters from it,
        // even though attaching is done separately.
        View inflate = layoutInflater.inflate(LayoutIds.itemName, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
