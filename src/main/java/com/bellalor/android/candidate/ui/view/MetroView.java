/*
 * Lays out a job's metro stations as a wrapping row of small text views. Each view has a coloured
 * badge drawable on the left, the station name and, optionally, its distance. bindMetros rebuilds
 * all children on every call and then sets the view's visibility from the result.
 */
package com.bellalor.android.candidate.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.Metro;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import app.resources3.ColorRes;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Show view of METRO
 */

public class MetroView extends FlowLayout {

    public MetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MetroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Gravity uses LEFT rather than START, so the lint warning about hardcoded RTL gravity is
     * suppressed.
     */
    @SuppressLint("RtlHardcoded")
    void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT | Gravity.TOP);
    }

    public void bindMetros(JobForCandidate jobOrResume, int maxMetrosCount, boolean showDistance) {
        // Children are cleared first so a rebind never keeps the stations of the previous job; for
        // a null or remote job the method returns right after with no children and the visibility
        // left as it was.
        removeAllViews();
        if (jobOrResume == null || jobOrResume.remote) return;
        final List<Metro> metros = jobOrResume.getMetros(maxMetrosCount);
        if (metros == null || metros.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < metros.size(); i++) {
            final Metro metro = metros.get(i);

            TextView view = new TextView(getContext());
            // An empty colour or border string is passed to the badge as 0 instead of being
            // parsed.
            view.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtils.createBorderedBadge(TextHelper.isEmpty2(metro.color) ? 0 : TextHelper.parseColorSafe(metro.color),
                            TextHelper.isEmpty2(metro.border) ? 0 : TextHelper.parseColorSafe(metro.border),
                            ViewUtils.dpToPx(1), ViewUtils.dpToPx(4)), null, null, null);
            // The gap between badge and text widens from 8dp to 16dp when distances are shown.
            view.setCompoundDrawablePadding(ViewUtils.dpToPx(showDistance ? 16 : 8));
            SpanTextBuilder spanTextBuilder = SpanTextBuilder.create();
            spanTextBuilder.appendSpannedText(metro.getEncodedName(),
                    false, 12, ContextCompat.getColor(getContext(), showDistance ? ColorRes.textPrimary : ColorRes.textSecondary),
                    false, 0, null, ViewUtils.spToPx(18));
            spanTextBuilder.appendText(TextHelper.SEPARATOR);
            if (showDistance) {
                float distanceKm = metro.distance;
                // Above 1 the distance is formatted as the km value; at 1 or below it is scaled to
                // metres, so 0.45 becomes 450 and 1.0 becomes 1000.
                String distance = distanceKm > 1
                        ? TextHelper.formatCount(distanceKm)
                        :  TextHelper.formatWholeNumber(distanceKm * 1000);
                spanTextBuilder.appendStyledText(distance, false, 12, ContextCompat.getColor(getContext(), ColorRes.textSecondary));
            }
            view.setText(spanTextBuilder.build());
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textPrimary));

            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Start and end margins are wider when distances are shown; the last station gets no
            // end margin so the row ends flush.
            int marginEnd = showDistance ? ViewUtils.dpToPx(25) : ViewUtils.dpToPx(8);
            int startEnd = showDistance ? ViewUtils.dpToPx(3) : ViewUtils.dpToPx(1);
            layoutParams.setMargins(startEnd, 0, i < metros.size() - 1 ? marginEnd : 0, 0);
            view.setLayoutParams(layoutParams);
            addView(view);
        }
        // The loop adds one child per station, so a non-empty list always ends VISIBLE here.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }
}
