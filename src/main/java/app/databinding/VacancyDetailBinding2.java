/*
 * Binds a LinearLayout-rooted screen that nests the LinkTextBinding block, a
 * SimilarOrRelatedVacanciesView and a link text view. bind first binds the nested block and then
 * looks up the remaining children. inflate builds the tree from LayoutIds2.layoutVacancyDetail and
 * passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.bellalor.android.candidate.ui.view.SimilarOrRelatedVacanciesView;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

public final class VacancyDetailBinding2 {
    /**
     * Built by LinkTextBinding.bind on the child found under ViewIds.linkBlock, so its views are
     * searched only within that child.
     */
    public final LinkTextBinding innerBinding;
    public final SimilarOrRelatedVacanciesView vacancyList;
    public final TextViewWithCustomLinkMovement linkText;

    private final LinearLayout rootView;

    private VacancyDetailBinding2(@NonNull LinearLayout rootView, @NonNull LinkTextBinding innerBinding, @NonNull LinearLayout rootLayout, @NonNull SimilarOrRelatedVacanciesView vacancyList, @NonNull TextViewWithCustomLinkMovement linkText) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        this.vacancyList = vacancyList;
        this.linkText = linkText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VacancyDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as inflate's result for bind, and addView attaches
        // it afterward.
        View root = inflater.inflate(LayoutIds2.layoutVacancyDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VacancyDetailBinding2 bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.linkBlock;
            View _inner = ViewBindings.findChildViewById(rootView, id);
            if (_inner == null) {
                break missingId;
            }
            // A view missing inside the nested block throws from LinkTextBinding.bind with the
            // inner id's name, so this method never reaches its own message code.
            LinkTextBinding innerBinding = LinkTextBinding.bind(_inner);

            // This cast runs before the last two lookups, so a non-LinearLayout root fails with
            // ClassCastException even when those views are absent.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewIds.vacancyList;
            SimilarOrRelatedVacanciesView vacancyList = (SimilarOrRelatedVacanciesView) ViewBindings.findChildViewById(rootView, id);
            if (vacancyList == null) {
                break missingId;
            }

            id = ViewIds.vacancyLinkText;
            // Unlike LinkTextBinding's link view, this one comes from ViewIds.vacancyLinkText, a
            // separate id at this level.
            TextViewWithCustomLinkMovement linkText = (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            return new VacancyDetailBinding2((LinearLayout) rootView, innerBinding, rootLayout,
                    vacancyList, linkText);
        }
        // Names only ids checked here: linkBlock, vacancyList or vacancyLinkText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
