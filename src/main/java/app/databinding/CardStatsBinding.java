/*
 * Binds the six stat TextViews of the LayoutIds2.cardStats layout so callers read them as fields
 * instead of searching the view tree. inflate creates the layout and always routes it through
 * bind, which looks up each child id in a fixed order and builds the binding only when all six are
 * present. A missing child aborts the whole bind with an exception naming that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardLinearLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CardStatsBinding {
    private final CardLinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    private CardStatsBinding(final CardLinearLayout rootView, final TextView firstText,
            final TextView secondText, final TextView thirdText, final TextView fourthText,
            final TextView fifthText, final TextView sixthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @NonNull
    public CardLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardStatsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed so the inflater can give the root layout params from it, but
        // attaching is left false and done by addView below; attachToParent true with a null
        // parent throws NullPointerException there.
        final View root = inflater.inflate(LayoutIds2.cardStats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardStatsBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the code after the block reports exactly that view; for example, if secondStat
        // is absent, the message names secondStat and the remaining four ids are never searched.
        missingId: {
            id = ViewIds.firstStat;
            final TextView firstText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.secondStat;
            final TextView secondText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.thirdStat;
            final TextView thirdText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = ViewIds.fourthStat;
            final TextView fourthText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = ViewIds.fifthStat;
            final TextView fifthText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = ViewIds.sixthStat;
            final TextView sixthText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            return new CardStatsBinding((CardLinearLayout) rootView, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
