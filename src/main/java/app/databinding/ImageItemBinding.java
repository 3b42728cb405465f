/*
 * Binds the LayoutIds2.imageItem layout, a LinearLayout root holding one ImageView, so callers
 * reach the icon through a field; inflate always hands the new view to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;

    private ImageItemBinding(final LinearLayout rootView, final ImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds2.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull final View rootView) {
        // With a single lookup there is no labeled block; a null result throws at once, naming the
        // id's resource so a layout without itemIcon is identified.
        final int id = ViewIds.itemIcon;
        final ImageView iconView = ViewBindings.<ImageView>findChildViewById(rootView, id);
        if (iconView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after the lookup, so a missing icon is reported before a
        // non-LinearLayout root would cause ClassCastException.
        return new ImageItemBinding((LinearLayout) rootView, iconView);
    }
}
