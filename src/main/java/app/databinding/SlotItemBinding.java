package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.android.candidate.ui.view.ad.RbSlotItemView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SlotItemBinding {
    private final RbSlotItemView slotItemRoot;

    public final Button actionButton;

    public final TextView titleText;

    public final NetworkImageViewWithProgress photoImage;

    public final TextView subtitleText;

    private SlotItemBinding(RbSlotItemView slotItemRoot, Button actionButton, TextView titleText, NetworkImageViewWithProgress photoImage, TextView subtitleText) {
        this.slotItemRoot = slotItemRoot;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.photoImage = photoImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up slotActionButton, slotTitleText, slotPhotoImage and slotSubtitleText, in that
     * order. i tracks the current id, so a failure names that id. For example, a layout lacking
     * slotPhotoImage yields an exception naming slotPhotoImage, and slotSubtitleText is never
     * searched.
     */
    public static SlotItemBinding bind(View root) {
        int i = ViewIds.slotActionButton;
        Button button = (Button) ViewBindings.findChildViewById(root, i);
        if (button != null) {
            i = ViewIds.slotTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, i);
            if (titleText != null) {
                i = ViewIds.slotPhotoImage;
                NetworkImageViewWithProgress photoImage = (NetworkImageViewWithProgress) ViewBindings.findChildViewById(root, i);
                if (photoImage != null) {
                    i = ViewIds.slotSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, i);
                    if (subtitleText != null) {
                        // The inflated root must be an RbSlotItemView, since it is cast to that
                        // type here.
                        return new SlotItemBinding((RbSlotItemView) root, button, titleText, photoImage, subtitleText);
                    }
                }
            }
        }
        // Only runs after a null lookup; i holds the id that was not found.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SlotItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is created unattached and attached only by the addView below, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.slotItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RbSlotItemView getRoot() {
        return slotItemRoot;
    }
}
