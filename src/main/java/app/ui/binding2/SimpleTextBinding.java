/*
 * Wraps a layout whose root is itself a TextView. bind throws NullPointerException naming rootView
 * for a null view and fails on the cast if the view is not a TextView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class SimpleTextBinding {
    private final TextView rootView;

    private SimpleTextBinding(TextView textView) {
        this.rootView = textView;
    }

    public TextView getRootView() {
        return this.rootView;
    }

    public static SimpleTextBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new SimpleTextBinding((TextView) view);
    }
}
