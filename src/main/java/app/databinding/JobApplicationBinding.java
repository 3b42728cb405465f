package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.candidate.ui.view.JobApplicationView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import app.ui.binding2.SimpleTextBinding;
import androidx.viewbinding.ViewBindings;

public final class JobApplicationBinding {
    private final FrameLayout rootFrame;

    public final TextView headerText;

    public final CardRelativeLayout cardLayout;

    public final TextView companyText;

    public final NetworkImageViewWithProgress logoImage;

    public final FrameLayout contentFrame;

    public final JobApplicationView applicationView;

    public final TextView statusText;

    public final TextView dateText;

    /**
     * Filled from the view with id primaryButton; no id named applyButton is looked up.
     */
    public final Button applyButton;

    public final TextView locationText;

    public final TextView salaryText;

    /**
     * Built by passing the footer view to SimpleTextBinding.bind, so any requirements that binder
     * has on the footer's children apply here too.
     */
    public final SimpleTextBinding footerBinding;

    private JobApplicationBinding(FrameLayout rootFrame, TextView headerText, CardRelativeLayout cardLayout, TextView companyText, NetworkImageViewWithProgress logoImage, FrameLayout contentFrame, JobApplicationView applicationView, TextView statusText, TextView dateText, Button applyButton, TextView locationText, TextView salaryText, SimpleTextBinding footerBinding) {
        this.rootFrame = rootFrame;
        this.headerText = headerText;
        this.cardLayout = cardLayout;
        this.companyText = companyText;
        this.logoImage = logoImage;
        this.contentFrame = contentFrame;
        this.applicationView = applicationView;
        this.statusText = statusText;
        this.dateText = dateText;
        this.applyButton = applyButton;
        this.locationText = locationText;
        this.salaryText = salaryText;
        this.footerBinding = footerBinding;
    }

    /**
     * The nesting enforces a strict order: headerText, cardLayout, companyText, logoImage,
     * contentFrame, applicationView, statusText, dateText, primaryButton, locationText,
     * salaryText, footer. Nothing past the first null is looked up. For example, if contentFrame
     * is missing, i still equals contentFrame and the later seven ids are never searched. Each
     * found view is cast to the declared type, so a view with the right id but a different class
     * throws a ClassCastException instead.
     */
    public static JobApplicationBinding bind(View root) {
        int i = ViewIds.headerText;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
        if (textView != null) {
            i = ViewIds.cardLayout;
            CardRelativeLayout cardRelativeLayout = (CardRelativeLayout) ViewBindings.findChildViewById(root, i);
            if (cardRelativeLayout != null) {
                i = ViewIds.companyText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                if (textView2 != null) {
                    i = ViewIds.logoImage;
                    NetworkImageViewWithProgress networkImageViewWithProgress = (NetworkImageViewWithProgress) ViewBindings.findChildViewById(root, i);
                    if (networkImageViewWithProgress != null) {
                        i = ViewIds.contentFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, i);
                        if (frameLayout != null) {
                            i = ViewIds.applicationView;
                            JobApplicationView jobApplicationView = (JobApplicationView) ViewBindings.findChildViewById(root, i);
                            if (jobApplicationView != null) {
                                i = ViewIds.statusText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, i);
                                if (textView3 != null) {
                                    i = ViewIds.dateText;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(root, i);
                                    if (textView4 != null) {
                                        i = ViewIds.primaryButton;
                                        Button button = (Button) ViewBindings.findChildViewById(root, i);
                                        if (button != null) {
                                            i = ViewIds.locationText;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(root, i);
                                            if (textView5 != null) {
                                                i = ViewIds.salaryText;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(root, i);
                                                if (textView6 != null) {
                                                    i = ViewIds.footer;
                                                    // Kept as a plain View because only the nested
                                                    // binding, not this class, needs its concrete type.
                                                    View footer = ViewBindings.findChildViewById(root, i);
                                                    if (footer != null) {
                                                        // root is cast to FrameLayout, so the layout's top
                                                        // element must be one.
                                                        return new JobApplicationBinding((FrameLayout) root, textView, cardRelativeLayout, textView2, networkImageViewWithProgress, frameLayout, jobApplicationView, textView3, textView4, button, textView5, textView6, SimpleTextBinding.bind(footer));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first missing id, whichever of the twelve lookups failed.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static JobApplicationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params. The explicit
        // addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds2.jobApplication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the top-level FrameLayout that was passed to bind.
     */
    public FrameLayout getRootFrame() {
        return rootFrame;
    }
}
