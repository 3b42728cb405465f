package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding {
    private final LinearLayout rootLayout;

    public final TextView textView;

    private TitleRowBinding(LinearLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Only the titleRowText id is looked up. If it is absent, i still holds that id and the
     * exception names it.
     */
    public static TitleRowBinding bind(View root) {
        int i = ViewIds.titleRowText;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
        if (textView != null) {
            return new TitleRowBinding((LinearLayout) root, textView);
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TitleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the addView below attaches the root, and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.titleRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
