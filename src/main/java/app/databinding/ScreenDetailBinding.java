/*
 * Binds a detail screen whose LinearLayout root holds an app bar with a toolbar, a scroll view and
 * several info, label and value views. Either inflate overload builds the layout and passes its
 * root to bind, which runs sixteen ID lookups in order and throws on the first missing one, naming
 * its resource. The result exposes typed references to the views and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.ui.widget.TwoTextWithDvView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenDetailBinding {
    private final LinearLayout rootView;

    public final TextView footerText;

    public final LinearLayout row1;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TwoTextWithDvView infoOne;

    public final TwoTextWithDvView infoThree;

    public final TwoTextView infoTwo;

    public final Toolbar toolbar;

    public final TextView value1;

    public final TextView value2;

    /**
     * Parameters follow bind's lookup order; linearLayout2 is the root itself, and the info views,
     * labels, values, row, toolbar and footer are copied into the fields of the same names.
     */
    private ScreenDetailBinding(LinearLayout rootView, AppBarLayout appBar,
            TwoTextWithDvView infoOne, TwoTextView infoTwo, TwoTextWithDvView infoThree,
            LinearLayout linearLayout1, TextView label1, TextView value1, TextView value2,
            LinearLayout row1, TextView label2, TextView label3, TextView label4,
            LinearLayout linearLayout2, NestedScrollView scrollView, TextView label5, Toolbar toolbar,
            TextView footerText) {
        this.rootView = rootView;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.label1 = label1;
        this.value1 = value1;
        this.value2 = value2;
        this.row1 = row1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent there is nothing to attach to, so this passes false and the addView branch is
     * never reached; the inflated root gets no layout params from a parent.
     */
    public static ScreenDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached: with attachToParent true the inflater would return parent
        // instead of the layout root, and bind must receive the root.
        View root = inflater.inflate(LayoutIds2.screenDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view that exists under an ID but has another class fails its cast with ClassCastException
     * rather than the missing-view NullPointerException.
     */
    public static ScreenDetailBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so breaking out of this block leaves id holding
        // the first ID that returned null; lookups after it never run.
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.infoOne;
            TwoTextWithDvView infoOne = (TwoTextWithDvView) ViewBindings.findChildViewById(rootView, id);
            if (infoOne == null) {
                break missingId;
            }

            id = ViewIds.infoTwo;
            TwoTextView infoTwo = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTwo == null) {
                break missingId;
            }

            id = ViewIds.infoThree;
            TwoTextWithDvView infoThree = (TwoTextWithDvView) ViewBindings.findChildViewById(rootView, id);
            if (infoThree == null) {
                break missingId;
            }

            id = ViewIds.infoLayout;
            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = ViewIds.detailLabel1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.detailValue1;
            TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = ViewIds.detailValue2;
            TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = ViewIds.detailRow;
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = ViewIds.detailLabel2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.detailLabel3;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.detailLabel4;
            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // The root is reused for this argument without a lookup, so id still names
            // detailLabel4 and this step cannot fail; a non-LinearLayout root throws
            // ClassCastException.
            LinearLayout linearLayout2 = (LinearLayout) rootView;

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.detailLabel5;
            TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            // The toolbar is searched from rootView like every other view here, not from inside
            // the app bar found earlier.
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views; rootView is cast once more for
            // the root field.
            return new ScreenDetailBinding((LinearLayout) rootView, appBar, infoOne, infoTwo, infoThree, linearLayout1, label1, value1, value2, row1, label2, label3, label4, linearLayout2, scrollView, label5, toolbar, footerText);
        }
        // Example: if everything through detailLabel5 is present but the toolbar is missing, id
        // equals ViewIds.toolbar and the message becomes the fixed prefix followed by that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
