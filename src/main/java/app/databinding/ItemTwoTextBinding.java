/*
 * Binds a row built from nested linear layouts, text labels and a TwoTextView. bind runs thirteen
 * ID lookups in a fixed order and fails on the first missing one with that view's resource name.
 * Once all are found, the constructor exposes row1, four labels, info1 and row2 alongside the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.ui.widget.TwoTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTwoTextBinding {
    private final LinearLayout rootView;

    public final LinearLayout row1;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TwoTextView info1;

    public final LinearLayout row2;

    /**
     * The argument list follows bind's lookup order, not the field names: linearLayout1 is the
     * root itself and becomes row2, and label1 to label4 arrive at separate positions between the
     * other views.
     */
    private ItemTwoTextBinding(LinearLayout rootView, LinearLayout row1, TextView textView1,
            TextView textView2, LinearLayout linearLayout1, TextView textView3,
            LinearLayout linearLayout2, TextView label1, TwoTextView info1, LinearLayout linearLayout3,
            TextView label2, TextView textView4, LinearLayout linearLayout4, TextView label3,
            TextView label4) {
        this.rootView = rootView;
        this.row1 = row1;
        // row2 therefore refers to the same object getRoot returns.
        this.row2 = linearLayout1;
        this.label1 = label1;
        this.info1 = info1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no attachment so the returned view is the row root that bind expects, then
     * adds it to parent only on request.
     */
    public static ItemTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.itemTwoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTwoTextBinding bind(View rootView) {
        int id;
        // Every lookup below assigns id first; a null result breaks out of this block, so the
        // throw after it reports the last ID tried.
        missingId: {
            id = ViewIds.twoTextRow1;
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = ViewIds.twoText1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ViewIds.twoText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The root itself fills this slot, so nothing is looked up and id keeps twoText2,
            // which was already found; this step cannot reach the error path.
            LinearLayout linearLayout1 = (LinearLayout) rootView;

            id = ViewIds.twoText3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLayout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLabel1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.twoTextInfo;
            TwoTextView info1 = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLayout3;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLabel2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.twoText4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLayout4;
            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLabel3;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.twoTextLabel4;
            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; a view found under an ID but of
            // another class would already have thrown ClassCastException at its cast.
            return new ItemTwoTextBinding((LinearLayout) rootView, row1, textView1, textView2, linearLayout1, textView3, linearLayout2, label1, info1, linearLayout3, label2, textView4, linearLayout4, label3, label4);
        }
        // Example: with every view up to twoTextLayout3 present but twoTextLabel2 absent, id
        // equals ViewIds.twoTextLabel2 and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
