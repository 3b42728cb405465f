package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class NetworkListBinding {
    private final LinearLayout rootLayout;

    public final TextView titleText;

    public final NetworkImageViewWithProgress photoImage;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final MaterialButton retryButton;

    private NetworkListBinding(LinearLayout rootLayout, TextView titleText, NetworkImageViewWithProgress photoImage, RecyclerView recyclerView, TextView emptyText, MaterialButton retryButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.photoImage = photoImage;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
    }

    /**
     * Searches networkTitleText, networkPhotoImage, networkRecycler, emptyText and retryButton, in
     * that order. Each value assigned to i is the id about to be searched, so it names the failing
     * view if that search returns null. If only retryButton is missing, all four earlier views are
     * found and cast, then the exception names retryButton.
     */
    public static NetworkListBinding bind(View root) {
        int i = ViewIds.networkTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
        if (textView != null) {
            i = ViewIds.networkPhotoImage;
            NetworkImageViewWithProgress networkImageViewWithProgress = (NetworkImageViewWithProgress) ViewBindings.findChildViewById(root, i);
            if (networkImageViewWithProgress != null) {
                i = ViewIds.networkRecycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, i);
                if (recyclerView != null) {
                    i = ViewIds.emptyText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                    if (textView2 != null) {
                        i = ViewIds.retryButton;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(root, i);
                        if (materialButton != null) {
                            // The cast requires the layout's top element to be a LinearLayout.
                            return new NetworkListBinding((LinearLayout) root, textView, networkImageViewWithProgress, recyclerView, textView2, materialButton);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; the resource name makes the exception identify the
        // missing view rather than a bare integer.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NetworkListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attachment happens in the next step, and
        // only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(LayoutIds2.networkList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
