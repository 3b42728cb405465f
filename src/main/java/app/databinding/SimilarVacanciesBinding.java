/*
 * Wraps a LinearLayout-rooted section holding a title TextView, a SimilarOrRelatedVacanciesView
 * and a footer TextView. inflate builds it from LayoutIds2.layoutSimilarVacancies and passes the
 * root to bind, which requires all three children and names the first one missing.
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

import com.bellalor.android.candidate.ui.view.SimilarOrRelatedVacanciesView;

import androidx.viewbinding.ViewBindings;

public final class SimilarVacanciesBinding {
    public final TextView titleText;
    /**
     * Found under ViewIds.similarVacanciesView. VacancyDetailBinding2 binds the same view class
     * under a different id, vacancyList.
     */
    public final SimilarOrRelatedVacanciesView similarVacanciesView;
    public final TextView footerText;

    private final LinearLayout rootView;

    private SimilarVacanciesBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull SimilarOrRelatedVacanciesView similarVacanciesView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.similarVacanciesView = similarVacanciesView;
        this.footerText = footerText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilarVacanciesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root for bind, while layout params are
        // still taken from parent. Attaching is left to addView below.
        View root = inflater.inflate(LayoutIds2.layoutSimilarVacancies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimilarVacanciesBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The title is checked first, so when it and the list are both missing the message
            // names vacanciesTitleText.
            id = ViewIds.vacanciesTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.similarVacanciesView;
            SimilarOrRelatedVacanciesView similarVacanciesView = (SimilarOrRelatedVacanciesView) ViewBindings.findChildViewById(rootView, id);
            if (similarVacanciesView == null) {
                break missingId;
            }

            id = ViewIds.vacanciesFooterText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast comes last, so a non-LinearLayout root throws ClassCastException only
            // after all three children were found.
            return new SimilarVacanciesBinding((LinearLayout) rootView, titleText, similarVacanciesView,
                    footerText);
        }
        // Only reached through a break, because success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
