/*
 * A FlowLayout that shows a vacancy's properties as small coloured text chips that wrap onto new
 * rows. There are two entry points, and each clears the layout, then adds one chip per set flag in
 * a fixed order. bindConditions reads a Conditions value and can make chips open a pre-filtered
 * search. showJobConditions shows recruiter-side job status chips with no click action. The
 * clickable field is written only by bindConditions and read by createConditionChip when it
 * decides whether to attach a listener.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import org.apmem.tools.layouts.FlowLayout;

public class VacancyAdditionalConditionalsView extends FlowLayout {
    /**
     * Both constructors end with initView, so orientation and gravity are set whichever
     * constructor inflation uses.
     */
    public VacancyAdditionalConditionalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Holds the value last passed to bindConditions. It starts false, and showJobConditions never
     * changes it.
     */
    private boolean clickable;

    /**
     * Navigation happens only when UserRole.isCandidateOnly() is true; for any other role the chip
     * click does nothing. The intent comes from the app navigator, built from the true flag and
     * the given settings model.
     */
    private void openSearch(String label, SearchSettingsModel m) {
        if (!UserRole.isCandidateOnly()) {
            return;
        }
        getContext().startActivity(App.getInstance().getNavigator().createSearchIntent(true, m));
    }

    /**
     * Creates the chip, adds it to this layout and returns it so the caller can set an id or
     * icons. iconRes becomes the background, not a compound drawable. The 4 dp margin on every
     * side leaves 8 dp between neighbouring chips. With clickable false, even a non-null listener
     * is ignored.
     */
    private TextView createConditionChip(int titleRes, int colorRes, int iconRes, View.OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(titleRes);
        textView.setTextSize(12);
        textView.setTypeface(FontUtils.getDefaultTypeface());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        textView.setBackgroundResource(iconRes);
        textView.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4));
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4));
        textView.setLayoutParams(layoutParams);
        if (clickable) {
            textView.setOnClickListener(listener);
        }
        addView(textView);
        return textView;
    }

    private void onNoExperienceChipClick(View v) {
        // Each click handler builds an anonymous SearchSettingsModel subclass whose instance
        // initializer sets one filter flag. It then passes that model to openSearch together with
        // the chip's text.
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setNoExperience(true);
        }});
    }

    private void onWatchChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setWatch(true);
        }});
    }

    private void onPartTimeChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setParttime(true);
        }});
    }

    private void onAvailableForMinorsChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setAvailableForMinors(true);
        }});
    }

    private void onSideJobChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            // The side-job chip maps to the temporary filter flag.
            setTemporary(true);
        }});
    }

    private void onRemoteChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setRemote(true);
        }});
    }

    private void onDisabilitiesChipClick(View v) {
        openSearch(((TextView) v).getText().toString(), new SearchSettingsModel() {{
            setDisabilities(true);
        }});
    }

    public void showJobConditions(JobForRecruiter jobForRecruiter, boolean isVacancyScreen) {
        // Clearing first lets the same view be rebound. A null job leaves the layout empty. Unlike
        // bindConditions, this method never changes visibility.
        removeAllViews();
        if (jobForRecruiter == null) {
            return;
        }

        // Every chip here passes a null listener, so none of them reacts to clicks, whatever
        // clickable holds.
        if (jobForRecruiter.elevationPlus || jobForRecruiter.hasAction("job_elevate_1d", "job_elevate_3d", "job_elevate_plus")) {
            TextView tv = createConditionChip(StringRes.jobElevated, ColorRes.elevatedChipText, IconIds.iconUpperB, null);
            tv.setId(ResourceIds.resIdLowerM0);
        }
        if (jobForRecruiter.highlighted || jobForRecruiter.hasAction("job_highlight")) {
            TextView tv = createConditionChip(StringRes.jobHighlighted, ColorRes.highlightedChipText, IconIds.iconSmallU, null);
            tv.setId(ResourceIds.resIdLowerG0);
        }
        if (jobForRecruiter.autoRenew) {
            TextView tv = createConditionChip(StringRes.jobAutoRenew, ColorRes.chipText, IconIds.iconSmallW, null);
            tv.setId(ResourceIds.resIdLowerC0);
        }
        // When youlaLink is non-empty, an externalSource equal to "youla" selects the jobFromYoula
        // text and resIdLowerF0. Any other source selects the jobOnYoula text and resIdLowerI0.
        if (!TextHelper.isEmpty2(jobForRecruiter.youlaLink)) {
            boolean isMigrationJob = "youla".equals(jobForRecruiter.externalSource);
            TextView tv = createConditionChip(isMigrationJob ? StringRes.jobFromYoula : StringRes.jobOnYoula, ColorRes.chipText, IconIds.iconSmallW, null);
            tv.setId(isMigrationJob ? ResourceIds.resIdLowerF0 : ResourceIds.resIdLowerI0);

        }
        if (jobForRecruiter.readyForYoula && !isVacancyScreen) {
            TextView tv = createConditionChip(StringRes.jobReadyForYoula, ColorRes.chipText, IconIds.iconSmallV, null);
            tv.setId(ResourceIds.resIdLowerN0);
        }
        if (jobForRecruiter.hasAutoreply) {
            TextView tv = createConditionChip(StringRes.jobAutoreply, ColorRes.chipText, IconIds.iconSmallW, null);
            tv.setId(ResourceIds.resIdLowerB0);
        }
    }

    /**
     * Chips run horizontally, wrap to new rows and are aligned to the top left.
     */
    void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP | Gravity.LEFT);
    }

    public void bindConditions(Conditions conditions, boolean clickable) {
        // clickable must be stored before any chip is created, because createConditionChip reads
        // it to decide on listeners.
        this.clickable = clickable;
        removeAllViews();

        // conditions must not be null, because the accessors dereference it; a null argument
        // throws NullPointerException after the layout has already been cleared. These checks also
        // fix the chip order, so a remote part-time job shows the part-time chip before the remote
        // one.
        if (Conditions.hasNoExperience(conditions)) {
            TextView tv = createConditionChip(StringRes.noExperience, ColorRes.noExperienceChipText, IconIds.iconUpperD, this::onNoExperienceChipClick);
            tv.setId(ResourceIds.resIdLowerH0);
        }
        if (Conditions.hasWatch(conditions)) {
            TextView tv = createConditionChip(StringRes.watch, ColorRes.watchChipText, IconIds.iconSmallX, this::onWatchChipClick);
            tv.setId(ResourceIds.resIdLowerO0);
        }
        if (Conditions.isPartTime(conditions)) {
            TextView tv = createConditionChip(StringRes.partTime, ColorRes.partTimeChipText, IconIds.iconSmallZ, this::onPartTimeChipClick);
            tv.setId(ResourceIds.resIdLowerJ0);
        }
        if (Conditions.isAvailableForMinors(conditions)) {
            TextView tv = createConditionChip(StringRes.availableForMinors, ColorRes.minorsChipText, IconIds.iconSmallY, this::onAvailableForMinorsChipClick);
            tv.setId(ResourceIds.resIdLowerD0);
        }
        if (Conditions.isSideJob(conditions)) {
            TextView tv = createConditionChip(StringRes.sideJob, ColorRes.sideJobChipText, IconIds.iconUpperE, this::onSideJobChipClick);
            tv.setId(ResourceIds.resIdLowerL0);
        }
        if (Conditions.isRemote(conditions)) {
            TextView tv = createConditionChip(StringRes.remote, ColorRes.remoteChipText, IconIds.iconUpperF, this::onRemoteChipClick);
            tv.setId(ResourceIds.resIdLowerK0);
        }
        if (Conditions.hasDisabilities(conditions)) {
            TextView tv = createConditionChip(StringRes.disabilities, ColorRes.disabilitiesChipText, IconIds.iconUpperA, this::onDisabilitiesChipClick);
            tv.setId(ResourceIds.resIdLowerE0);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty. They
            // are therefore set to 17 by 17 dp first, or the icon would not be visible.
            Drawable icon = ContextCompat.getDrawable(getContext(), IconIds.iconUpperQ);
            if (icon != null) {
                icon.setBounds(0, 0, ViewUtils.dpToPx(17), ViewUtils.dpToPx(17));
                tv.setCompoundDrawables(icon, null, null, null);
                tv.setCompoundDrawablePadding(ViewUtils.dpToPx(2));
            }
        }

        // Collapses the view with GONE when no flag produced a chip, so it takes no space.
        setVisibility(getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public VacancyAdditionalConditionalsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Immutable set of seven vacancy flags. bindConditions reads it through package-private static
     * accessors, each of which needs a non-null instance.
     */
    public static class Conditions {
        private final boolean noExperience;
        private final boolean watch;
        private final boolean parttime;
        private final boolean availableForMinors;
        private final boolean sideJob;
        private final boolean remote;
        private final boolean disabilities;

        public Conditions(boolean noExperience, boolean watch, boolean parttime, boolean availableForMinors, boolean sideJob, boolean remote, boolean disabilities) {
            this.noExperience = noExperience;
            this.watch = watch;
            this.parttime = parttime;
            this.availableForMinors = availableForMinors;
            this.sideJob = sideJob;
            this.remote = remote;
            this.disabilities = disabilities;
        }

        static boolean isAvailableForMinors(Conditions conditions) {
            return conditions.availableForMinors;
        }

        static boolean hasDisabilities(Conditions conditions) {
            return conditions.disabilities;
        }

        static boolean hasNoExperience(Conditions conditions) {
            return conditions.noExperience;
        }

        static boolean isPartTime(Conditions conditions) {
            return conditions.parttime;
        }

        static boolean isRemote(Conditions conditions) {
            return conditions.remote;
        }

        static boolean isSideJob(Conditions conditions) {
            return conditions.sideJob;
        }

        static boolean hasWatch(Conditions conditions) {
            return conditions.watch;
        }
    }
}
