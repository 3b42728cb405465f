/*
 * Shows a job's conditions as coloured text chips in a flow layout that wraps them onto new rows.
 * setJob adds one chip per true condition flag. When told to be clickable, it wires each chip to
 * open MainActivity in search mode, with a matching filter and the chip's text as title.
 * setDataForRecruiter instead adds status chips with no listeners. Both clear the existing chips
 * first. addChip reads the clickable field, which setJob sets before adding any chip.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.util.FontUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import org.apmem.tools.layouts.FlowLayout;

public class VacancyAdditionalConditionalsView extends FlowLayout {
    /**
     * Set by setJob before any chip is added, and read by addChip to decide whether to attach
     * listeners; setDataForRecruiter leaves it unchanged.
     */
    private boolean clickable;

    public VacancyAdditionalConditionalsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VacancyAdditionalConditionalsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Chips are placed left to right from the top-left corner and wrap when a row runs out of
     * width.
     */
    void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.LEFT | Gravity.TOP);
    }

    /**
     * Old chips are removed before the null check, so a null job clears the view; that early
     * return skips the visibility update at the end.
     */
    public void setJob(Job job, boolean clickable) {
        this.clickable = clickable;
        removeAllViews();
        if (job == null) return;

        if (job.withoutExperience) {
            // Each listener reads the chip's displayed text as the search title and passes a
            // filter built with this view.
            addChip(R.string.no_experience, R.color.chip_pink_text, R.drawable.chip_pink_rect, (view) -> {
                final String title = ((TextView) view).getText().toString();
                openSearch(title, new NoExperienceFilter(VacancyAdditionalConditionalsView.this));
            });
        }

        if (job.watchMethod) {
            addChip(R.string.watch_method, R.color.chip_green1_text,
                    R.drawable.chip_green1_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new WatchMethodFilter(VacancyAdditionalConditionalsView.this));

                    });
        }

        if (job.partTime) {
            addChip(R.string.parttime_work_, R.color.chip_green3_text,
                    R.drawable.chip_green3_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new PartTimeWorkFilter(VacancyAdditionalConditionalsView.this));
                    });
        }

        if (job.underEighteenAllowed) {
            addChip(R.string.can_be_up_to_18_years_old, R.color.chip_green2_text,
                    R.drawable.chip_green2_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new Up18Filter(VacancyAdditionalConditionalsView.this));
                    });
        }

        if (job.partTimeSecondary) {
            addChip(R.string.parttime_work2, R.color.chip_red_text,
                    R.drawable.chip_red_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new PartTimeWork2Filter(VacancyAdditionalConditionalsView.this));
                    });
        }

        if (job.remoteWork) {
            addChip(R.string.remote_work, R.color.chip_remote_text,
                    R.drawable.chip_remote_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new RemoteWorkFilter(VacancyAdditionalConditionalsView.this));
                    });
        }

        if (job.forDisabled) {
            // The returned chip gets a 17dp square icon on its left with 2dp padding. setBounds is
            // needed because setCompoundDrawables draws at the given bounds rather than the
            // drawable's intrinsic size.
            final TextView chipView = addChip(R.string.disabilities, R.color.chip_green6_text,
                    R.drawable.chip_green4_rect, (view) -> {
                        final String title = ((TextView) view).getText().toString();
                        openSearch(title, new DisabilitiesFilter(VacancyAdditionalConditionalsView.this));
                    });
            final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.handicapped_24);
            if (drawable != null) {
                drawable.setBounds(0, 0, ViewUtils.dpToPx(17), ViewUtils.dpToPx(17));
                chipView.setCompoundDrawables(drawable, null, null, null);
                chipView.setCompoundDrawablePadding(ViewUtils.dpToPx(2));
            }
        }

        // Hides the whole view when no flag added a chip, such as a job with every flag false.
        setVisibility(getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a 12sp chip with centred text, the app typeface, the given text colour and
     * background, 8dp by 4dp padding and 4dp margins on every side. It appends the chip and
     * returns it so callers can decorate it further.
     */
    private TextView addChip(@StringRes int stringResId, @ColorRes int colorResId, @DrawableRes int backgroundResId, OnClickListener onClickListener) {
        final TextView chipView = new TextView(getContext());
        chipView.setText(stringResId);
        chipView.setTextSize(12);
        chipView.setTypeface(FontUtils.getTypeface());
        chipView.setGravity(Gravity.CENTER_HORIZONTAL);
        chipView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        chipView.setBackgroundResource(backgroundResId);
        chipView.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4));

        final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4));

        chipView.setLayoutParams(layoutParams);

        // The listener is attached only in clickable mode, so chips added otherwise keep no
        // handler.
        if (clickable) {
            chipView.setOnClickListener(onClickListener);
        }

        addView(chipView);
        return chipView;
    }

    private void openSearch(String title, SearchModel filter) {
        // Extras give MainActivity a flag allowing it to close after the search, the chip title
        // and the filter model.
        getContext().startActivity(new Intent(getContext(), MainActivity.class).putExtra("ARG_CAN_CLOSE_AFTER_SEARCH_MODE", true).putExtra("ARG_TITLE", title).putExtra("ARG_SEARCH_MODEL", filter));
    }

    /**
     * Chips here get null listeners, and this method never updates the view's visibility, unlike
     * setJob.
     */
    public void setDataForRecruiter(Job job) {
        removeAllViews();
        if (job == null) return;
        if (job.rareVacancy) {
            addChip(R.string.rare_vacancy, R.color.chip_green4_text, R.drawable.chip_green5_fill_3dp, null);
        }

        if (job.highlighted) {
            addChip(R.string.highlight_vacancy, R.color.chip_brown_text, R.drawable.chip_brown_fill_3dp, null);
        }

        if (job.autoRenew) {
            addChip(R.string.auto_renew2, R.color.cyan_text16, R.drawable.chip_cyan_fill_3dp, null);
        }

        if (!StringUtils.isEmpty(job.youlaId)) {
            // The chip's text is chosen between two strings by whether job.source equals the
            // literal checked here.
            addChip("youla".equals(job.source) ? R.string.from_youla : R.string.on_youla, R.color.cyan_text16, R.drawable.chip_cyan_fill_3dp, null);
        }

        if (job.autoAnswer) {
            addChip(R.string.auto_answer, R.color.cyan_text16, R.drawable.chip_cyan_fill_3dp, null);
        }

    }
}
