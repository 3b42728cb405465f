/*
 * Binds the LayoutIds2.networkImageItem layout, a LinearLayout root with a nested header, a title,
 * a network image, an image container and a subtitle. bind looks up six child ids in a fixed
 * order, passes the header view to TextOnlyBinding.bind and keeps the result as headerBinding, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import app.ui.binding2.TextOnlyBinding;
import androidx.viewbinding.ViewBindings;

public final class NetworkImageItemBinding {
    private final LinearLayout rootView;

    /**
     * Set to the root view itself, so listContainer and getRoot() return the same object.
     */
    public final LinearLayout listContainer;

    public final TextOnlyBinding headerBinding;

    public final TextView titleView;

    public final NetworkImageViewWithProgress networkImage;

    public final FrameLayout imageContainer;

    public final TextView subtitleView;

    private NetworkImageItemBinding(final LinearLayout rootView, final LinearLayout listContainer,
            final TextOnlyBinding headerBinding, final TextView titleView,
            final NetworkImageViewWithProgress networkImage, final FrameLayout imageContainer,
            final TextView subtitleView, final TextView extra) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.networkImage = networkImage;
        this.imageContainer = imageContainer;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkImageItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(LayoutIds2.networkImageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkImageItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when every child exists.
            final LinearLayout listContainer = (LinearLayout) rootView;
            id = ViewIds.itemHeader;
            // Fetched as a plain View since it is handed to TextOnlyBinding.bind; exceptions from
            // that call are not caught here and propagate as they are.
            final View listHeader = ViewBindings.findChildViewById(rootView, id);
            if (listHeader == null) {
                break missingId;
            }
            final TextOnlyBinding headerBinding = TextOnlyBinding.bind(listHeader);

            // Lookups continue in order; if itemTitle is missing, id still holds it at the break,
            // so the message names itemTitle and the four later ids are not searched.
            id = ViewIds.itemTitle;
            final TextView titleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.itemImage;
            final NetworkImageViewWithProgress networkImage = ViewBindings.<NetworkImageViewWithProgress>findChildViewById(rootView, id);
            if (networkImage == null) {
                break missingId;
            }

            id = ViewIds.itemImageContainer;
            final FrameLayout imageContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = ViewIds.itemSubtitle;
            final TextView subtitleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.itemExtra;
            final TextView extra = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }

            return new NetworkImageItemBinding((LinearLayout) rootView, listContainer, headerBinding,
                    titleView, networkImage, imageContainer, subtitleView, extra);
        }
        // Reached only via a break; getResourceName turns the last tried id into its full resource
        // name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
