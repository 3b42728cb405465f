package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/**
 * Binds a layout whose root is itself a TextView, so there are no children to look up.
 */
public final class TextOnlyBinding {
    private final TextView rootView;

    private TextOnlyBinding(final TextView rootView) {
        this.rootView = rootView;
    }

    public static TextOnlyBinding bind(final View view) {
        // A null view throws NullPointerException with message "rootView", and a non-TextView
        // throws ClassCastException.
        return new TextOnlyBinding((TextView)Objects.requireNonNull(view, "rootView"));
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
