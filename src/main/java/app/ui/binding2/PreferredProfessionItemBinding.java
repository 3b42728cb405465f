/*
 * Binds a list item whose root is a LinearLayout holding a description text, a go button and a
 * title text. bind checks the three child ids in that order and throws on the first one missing.
 * inflate creates the layout detached, adds it to the parent when asked, and then binds it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PreferredProfessionItemBinding {
    /**
     * The same view that was passed to bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    @NonNull
    public final Button goButton;

    private PreferredProfessionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTextView, @NonNull Button goButton, @NonNull LinearLayout rootPreferredProfessionBlockItem, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.goButton = goButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferredProfessionItemBinding bind(@NonNull View rootView) {
        // After a break, id still names the missing child, and the code after the block turns it
        // into a resource name for the exception.
        int id;
        missingId:
        {
            id = ResourceIds.descriptionTextView;
            TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ResourceIds.goButton;
            Button goButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // LinearLayout fails here with ClassCastException.
            LinearLayout rootPreferredProfessionBlockItem = (LinearLayout) rootView;

            id = ResourceIds.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new PreferredProfessionItemBinding((LinearLayout) rootView, descriptionTextView, goButton,
                    rootPreferredProfessionBlockItem, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PreferredProfessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies the layout parameters and
        // adding the view is left to the flag below.
        View view = inflater.inflate(LayoutIds.layoutPreferredProfessionItem, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; addView keeps the layout
            // parameters made during inflation.
            parent.addView(view);
        }
        return bind(view);
    }
}
