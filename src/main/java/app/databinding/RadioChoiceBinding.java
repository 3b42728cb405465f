package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.core.ui.widget.TwoTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RadioChoiceBinding {
    private final LinearLayout rootLayout;

    public final RadioGroup radioGroup;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TwoTextView twoTextView;

    /**
     * Filled from the view with id primaryButton, not an id called actionButton.
     */
    public final Button actionButton;

    private RadioChoiceBinding(LinearLayout rootLayout, RadioGroup radioGroup, ImageView iconImage, TextView titleText, TwoTextView twoTextView, Button actionButton, TextView detailText) {
        this.rootLayout = rootLayout;
        this.radioGroup = radioGroup;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.twoTextView = twoTextView;
        this.actionButton = actionButton;
    }

    /**
     * Looks up radioGroup, iconImage, choiceTitleText, twoTextView, primaryButton and detailText
     * in that order, and all six must be present. The title comes from choiceTitleText, not a
     * plain title id. If twoTextView is absent, i holds twoTextView when the nesting unwinds, so
     * the error names it and primaryButton and detailText are not searched.
     */
    public static RadioChoiceBinding bind(View root) {
        int i = ViewIds.radioGroup;
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(root, i);
        if (radioGroup != null) {
            i = ViewIds.iconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
            if (imageView != null) {
                i = ViewIds.choiceTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
                if (textView != null) {
                    i = ViewIds.twoTextView;
                    TwoTextView twoTextView = (TwoTextView) ViewBindings.findChildViewById(root, i);
                    if (twoTextView != null) {
                        i = ViewIds.primaryButton;
                        Button button = (Button) ViewBindings.findChildViewById(root, i);
                        if (button != null) {
                            i = ViewIds.detailText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                            if (textView2 != null) {
                                // root is cast to LinearLayout here, so the inflated layout's top
                                // element must be one.
                                return new RadioChoiceBinding((LinearLayout) root, radioGroup, imageView, textView, twoTextView, button, textView2);
                            }
                        }
                    }
                }
            }
        }
        // The id in i is the first lookup that came back null.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioChoiceBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    public static RadioChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the optional addView below does the attaching, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.radioChoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
