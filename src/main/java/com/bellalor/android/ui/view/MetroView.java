/*
 * Lists a job's metro stations in a wrapping row, one TextView per station with a small coloured,
 * bordered dot drawn to its left. Each bindMetros call clears the old rows and rebuilds them from
 * job.getMetros(maxCount). With showDistance the name is darker, spacing is wider and a distance
 * is appended. The view hides itself when no rows were built.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.Metro;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class MetroView extends FlowLayout {

    public MetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    void initLayout() {
        setOrientation(0);
        setGravity(Gravity.TOP | Gravity.LEFT);
    }

    public void bindMetros(Job job, int maxCount, boolean showDistance) {
        // Clearing first keeps repeated binds from stacking rows; a null job returns before the
        // final visibility update, so the view keeps whatever visibility it had.
        removeAllViews();
        if (job == null) {
            return;
        }
        List<Metro> candidateMetros = job.getMetros(maxCount);
        if (candidateMetros != null && candidateMetros.size() > 0) {
            for (int i = 0; i < candidateMetros.size(); i++) {
                Metro metro = candidateMetros.get(i);
                TextView textView = new TextView(getContext());

                // An empty colour string yields 0, a fully transparent colour; a non-empty string
                // that Color.parseColor cannot read throws IllegalArgumentException.
                int metroColor = StringUtils.isEmpty(metro.color) ? 0 : Color.parseColor(metro.color);
                int bordersColor = StringUtils.isEmpty(metro.border) ? 0 : Color.parseColor(metro.border);
                int size = ViewUtils.dpToPx(4);
                Drawable metroIcon = DrawableUtils.createBorderedDrawable(metroColor, bordersColor, ViewUtils.dpToPx(1), size);
                textView.setCompoundDrawablesWithIntrinsicBounds(metroIcon, null, null, null);
                textView.setCompoundDrawablePadding(ViewUtils.dpToPx(showDistance ? 16 : 8));
                SpannableBuilder builder = SpannableBuilder.create();
                builder.appendStyled(metro.getNameWithoutSpaces(), false, 14, ContextCompat.getColor(getContext(), showDistance ? R.color.black_text : R.color.cyan_text3), false, 0, null, ViewUtils.dpToPx(2));
                // The separator is appended even when no distance follows it.
                builder.appendText(StringUtils.SEPARATOR);
                if (showDistance) {
                    // distance is in kilometres; short distances are shown in metres
                    if (metro.distance > 1) {
                        // For example a distance of 2.5 takes this branch and is formatted as
                        // kilometres.
                        builder.append(StringUtils.formatKilometers(metro.distance), false, 12, ContextCompat.getColor(getContext(), R.color.cyan_text3));
                    }
                    else {
                        // For example 0.4 becomes formatMeters(400); a distance of exactly 1 also
                        // lands here, as 1000.
                        builder.append(StringUtils.formatMeters(metro.distance * 1000), false, 12, ContextCompat.getColor(getContext(), R.color.cyan_text3));
                    }
                }
                textView.setText(builder.build());
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                MarginLayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only rows before the last get a right margin, so the row ends without a trailing
                // gap; with three stations and showDistance the first two get 25 dp and the third
                // 0.
                layoutParams.setMargins(ViewUtils.dpToPx(showDistance ? 3 : 1), 0, i < candidateMetros.size() - 1 ? ViewUtils.dpToPx(showDistance ? 25 : 8) : 0, 0);
                textView.setLayoutParams(layoutParams);
                addView(textView);
            }
        }
        setVisibility(getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public MetroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
