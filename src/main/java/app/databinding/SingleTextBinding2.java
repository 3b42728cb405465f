/*
 * Wraps a layout whose root is a single TextView and exposes that one view both as textView and
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;

public final class SingleTextBinding2 {
    public final TextView textView;

    private final TextView rootView;

    private SingleTextBinding2(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.layoutSingleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what makes a null root fail, with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups, and a root that is not a TextView throws ClassCastException
        // here.
        TextView textView = (TextView) rootView;

        return new SingleTextBinding2((TextView) rootView, textView);
    }
}
