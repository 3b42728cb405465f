/*
 * Wraps a LinearLayout-rooted input field made of a MyEditText and a text view. inflate builds it
 * from LayoutIds.layoutInputField and calls bind, which needs both children and throws naming
 * whichever one it fails to find first.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.ui.widget.MyEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding {
    public final MyEditText editText;
    private final LinearLayout rootView;

    private InputFieldBinding(final LinearLayout rootView, final MyEditText editText, final TextView textView) {
        this.rootView = rootView;
        this.editText = editText;
    }

    /**
     * Both ResourceIds.editText and ResourceIds.textTextView must resolve. A layout missing the
     * text view fails here even though the binding exposes only editText.
     */
    public static InputFieldBinding bind(final View view) {
        int id = ResourceIds.editText;
        final MyEditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = ResourceIds.textTextView;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Casting the root to LinearLayout throws ClassCastException if the layout's top
                // element has another type.
                return new InputFieldBinding((LinearLayout)view, editText, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InputFieldBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. With attachToParent true, the view is added through addView,
     * which requires viewGroup to be non-null.
     */
    public static InputFieldBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutIds.layoutInputField, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
