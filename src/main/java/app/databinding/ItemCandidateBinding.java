/*
 * Binds one candidate list row: inflate builds the row layout and bind looks up ten child views by
 * ID in a fixed order, keeping typed references for callers. The shared local id always holds the
 * ID of the lookup in progress, so when a lookup returns null and the labeled block is left, the
 * exception names exactly that view. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.ui.widget.TextViewWithDvView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCandidateBinding {
    private final LinearLayout rootView;

    public final MaterialButton applyButton;

    public final NetworkImageViewWithProgress logoImage;

    public final MyImageView iconImage;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextViewWithDvView detailsText;

    public final MyTextView nameText;

    public final MyTextView badgeText;

    public final TextView statusText;

    private ItemCandidateBinding(LinearLayout rootView, TextView titleView, TextView subtitleView,
            NetworkImageViewWithProgress logoImage, MaterialButton applyButton, MyTextView nameText,
            TextViewWithDvView detailsText, RelativeLayout statusLayout, TextView statusText, MyImageView iconImage,
            MyTextView badgeText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.logoImage = logoImage;
        this.applyButton = applyButton;
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the inflater returns the row's own root rather than the
     * parent, then attaches by hand when asked; attachToParent true needs a non-null parent.
     */
    public static ItemCandidateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.itemCandidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view that exists under the right ID but has another class throws ClassCastException from
     * its cast instead of the missing-view error.
     */
    public static ItemCandidateBinding bind(View rootView) {
        int id;
        // Each step sets id before searching, and a null result breaks out of this block to the
        // shared error path below; reaching the return means all ten were found.
        missingId: {
            id = ViewIds.candidateTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.candidateSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.candidateLogo;
            NetworkImageViewWithProgress logoImage = (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.applyButton;
            MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = ViewIds.candidateName;
            MyTextView nameText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.candidateDetails;
            TextViewWithDvView detailsText = (TextViewWithDvView) ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            // The status layout must be found too; a row without it fails here before statusText
            // is checked.
            id = ViewIds.statusLayout;
            RelativeLayout statusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            MyImageView iconImage = (MyImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.badgeText;
            MyTextView badgeText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views; the root cast requires a
            // LinearLayout.
            return new ItemCandidateBinding((LinearLayout) rootView, titleView, subtitleView, logoImage,
                    applyButton, nameText, detailsText, statusLayout, statusText, iconImage, badgeText);
        }
        // Example: if the title and subtitle are found but the logo is not, id still equals
        // ViewIds.candidateLogo, so its resource name goes into the message; getResourceName
        // itself throws if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
