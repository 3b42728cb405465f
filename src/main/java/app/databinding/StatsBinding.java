/*
 * Wraps a LinearLayout-rooted block of two TextViews and two TwoTextViews. inflate builds it from
 * LayoutIds2.layoutStats and passes the root to bind. bind requires all four children, checks them
 * in the order title, subtitle, stats view, footer view, and reports the first missing one by
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.bellalor.core.ui.widget.TwoTextView;

import androidx.viewbinding.ViewBindings;

public final class StatsBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Both TwoTextView fields come from stats-prefixed ids, statsView and statsFooterView.
     */
    public final TwoTextView statsView;
    public final TwoTextView footerView;

    private final LinearLayout rootView;

    private StatsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TwoTextView statsView, @NonNull TwoTextView footerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statsView = statsView;
        this.footerView = footerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's result the layout root, which bind needs. Attaching is
        // done by addView, so the parent is never searched.
        View root = inflater.inflate(LayoutIds2.layoutStats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // If the title and a TwoTextView are both absent, only statsTitleText is named,
            // because it is looked up first.
            id = ViewIds.statsTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.statsSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.statsView;
            // A view of another class under this id throws ClassCastException, bypassing the
            // missing-view message.
            TwoTextView statsView = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
            if (statsView == null) {
                break missingId;
            }

            id = ViewIds.statsFooterView;
            TwoTextView footerView = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new StatsBinding((LinearLayout) rootView, titleText, subtitleText, statsView,
                    footerView);
        }
        // Only reached through a break, because a full match returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
