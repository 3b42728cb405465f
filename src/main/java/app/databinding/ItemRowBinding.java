package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding {
    private final LinearLayout rootLayout;

    public final ImageView iconImage;

    public final TextView labelText;

    public final Button actionButton;

    public final TextView detailText;

    private ItemRowBinding(LinearLayout rootLayout, ImageView iconImage, TextView labelText, Button actionButton, TextView detailText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.detailText = detailText;
    }

    /**
     * Looks up iconImage, labelText, actionButton and detailText in that order, stopping at the
     * first null. i always holds the id of the most recent lookup. If iconImage is found but
     * labelText is not, the exception names labelText and the later two ids are never looked up.
     */
    public static ItemRowBinding bind(View root) {
        int i = ViewIds.iconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
        if (imageView != null) {
            i = ViewIds.labelText;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
            if (textView != null) {
                i = ViewIds.actionButton;
                Button button = (Button) ViewBindings.findChildViewById(root, i);
                if (button != null) {
                    i = ViewIds.detailText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                    if (textView2 != null) {
                        return new ItemRowBinding((LinearLayout) root, imageView, textView, button, textView2);
                    }
                }
            }
        }
        // The message carries the resource name of the id left in i, which is the first missing
        // view.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent so its layout params fit that parent, but it is
        // added only if attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(LayoutIds2.itemRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
