/*
 * Binds the LayoutIds2.textItem layout, a LinearLayout root holding one TextView, and exposes that
 * TextView as a field; inflate always passes the new view to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    private TextItemBinding(final LinearLayout rootView, final LinearLayout listContainer,
            final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds2.textItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull final View rootView) {
        // Declared final yet assigned inside the block: the single assignment precedes the only
        // break, so id is definitely set when the message is built.
        final int id;
        missingId: {
            // The root is cast first, so a root of the wrong class throws ClassCastException
            // before the itemText lookup runs.
            final LinearLayout listContainer = (LinearLayout) rootView;
            id = ViewIds.itemText;
            final TextView textView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new TextItemBinding((LinearLayout) rootView, listContainer, textView);
        }
        // Reached only when itemText is absent; the message carries that id's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
