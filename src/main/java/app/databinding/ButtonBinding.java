/*
 * Wraps a layout whose root view is itself a Button, so no child lookups are needed: inflate
 * builds LayoutIds2.buttonItem and passes the result to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.res.LayoutIds2;

public final class ButtonBinding {
    private final Button rootView;

    private ButtonBinding(final Button rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds2.buttonItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull final View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A null root fails the check above with the message "rootView"; a root that is not a
        // Button throws ClassCastException at this cast.
        return new ButtonBinding((Button) rootView);
    }
}
