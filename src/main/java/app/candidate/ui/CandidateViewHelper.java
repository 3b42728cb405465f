/*
 * Static helpers for candidate screens: they turn an Experience into a work-period string, pick
 * the action title, set up the remote-work switch and the domain hint, show a bottom bar whose
 * button opens a page, and open pages through PhoneValidationView. No state is held; each helper
 * reads LocalCache, UserRole or FeatureFlags at call time. The snackbar helper also keeps the
 * other views of the content above the bar by adjusting their bottom margins on each layout pass.
 */
package app.candidate.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import phonevalidation.PhoneValidationView;

import com.google.android.material.snackbar.Snackbar;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.spinnerdatepicker.SpinnerDatePickerDialog;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.ViewUtils;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.resources3.ColorRes;
import app.resources3.StringRes;
import app.ui.binding2.ActionItemBinding;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * вспомогательный класс для view-классов соискателя
 *
 */
public class CandidateViewHelper {

	public interface ApplicationListener {
		/**
		 * Hands one ApplicationForCandidate to the caller.
		 */
		void onApplication(ApplicationForCandidate application);
	}

	// склейка периода работы
	public static String formatPeriod(Experience experience) {
		Integer startYear = experience.startYear;
		Integer startMonth = experience.startMonth;
		Integer endYear = experience.endYear;
		Integer endMonth = experience.endMonth;
		// With no dates at all, only the formatted duration is returned.
		if (endYear == null && endMonth == null && startYear == null && startMonth == null) {
			return Experience.formatYearsAndMonths(experience.duration);
		}
		// A missing end sets both end fields to -1, which is the value formatDate then receives
		// for the end.
		if (endYear == null && endMonth == null) {
			endYear = -1;
			endMonth = -1;
		}
		// Months are stored 1-based and passed 0-based, except -1, which passes through. The start
		// year is shown unless it equals the end year: start 2020/3 with end 2020/7 gives false,
		// while start 2020 with a missing end compares against -1 and gives true.
		String startDate1 = SpinnerDatePickerDialog.formatDate(startYear,
				startMonth == null ? null : (startMonth == -1 ? -1 : (startMonth - 1)),
				startYear == null || !startYear.equals(endYear));
		String endDate1 = SpinnerDatePickerDialog.formatDate(endYear,
				endMonth == null ? null : (endMonth == -1 ? -1 : (endMonth - 1)),
				true);

		// When only the start is null, the result is the end date alone, with no dash.
		if (startDate1 == null && endDate1 == null) return null;

		StringBuilder sb = new StringBuilder();
		if (startDate1 != null) {
			sb.append(startDate1).append(" \u2014 ");
		}
		sb.append(endDate1);
		int duration = experience.duration == null ? -1 : experience.duration;
		// A null or zero duration leaves out the parenthesised part; for example, 26 is appended
		// as " (" plus formatYearsAndMonths(26) plus ")".
		if (duration > 0) {
			sb.append(" (").append(Experience.formatYearsAndMonths(experience.duration)).append(")");
		}
		return sb.toString();
	}

    public static String getActionTitle() {
        // Uses the short title on small screens.
        return App.getInstance().getString(ViewUtils.isSmallScreen()? StringRes.action_title_short : StringRes.action_title);
    }

    static private void updateRemoteWorkState(TextView optionalHint, boolean useOptionalHintState, Button continueButton,
                                              CompoundButton view, boolean isChecked) {
        // The hint appears only when the switch is checked and useOptionalHintState is false. The
        // button's enabled state follows the recruiter status, not the switch.
        optionalHint.setVisibility(isChecked && !useOptionalHintState ? View.VISIBLE: View.GONE);
        continueButton.setEnabled(LocalCache.getRecruiterStatus().enabled);
    }

    private static boolean handleLink(BaseActivity activity, TextView optionalHint, TextView v, final String href) {
        // Falls back to the in-app WebView, titled with the hint's text, or with an empty title
        // when that text is null. Returning true tells the movement method the click was handled.
        if (!IntentUtils.openInBrowser(activity, href)) {
            WebViewActivity.start(activity, href, optionalHint.getText() == null ? "" : optionalHint.getText().toString());
        }
        return true;
    }

    private static void openGoodbyePage(BaseActivity activity, View view) {
        PhoneValidationView handler = new PhoneValidationView();
        handler.openUrl(activity, "https://landing.jobboard.example/goodbye", true);
    }

    public static void setupRemoteWorkSwitch(BaseActivity activity, boolean useOptionalHintState, MySwitch optionalSwitch, TextView optionalHint, Button continueButton) {
        optionalSwitch.setText(SpanTextBuilder.create().appendStyledText(activity.getString(StringRes.remote_work_switch), false, 14f, androidx.core.content.ContextCompat.getColor(activity, ColorRes.switch_text)).build());
        optionalSwitch.setOnCheckedChangeListener((view, isChecked) -> CandidateViewHelper.updateRemoteWorkState(optionalHint, useOptionalHintState, continueButton, view, isChecked));
        // When useOptionalHintState is true, the hint text is left as it is.
        if (!useOptionalHintState) {
            optionalHint.setText(LocalCache.getRecruiterStatus().enabled ? activity.getString(StringRes.remote_work_hint_enabled) : activity.getString(StringRes.remote_work_hint_disabled));
        }
    }

    public static void setupDomainHint(BaseActivity activity, TextView optionalHint) {
        // Picks one of three texts, for recruiters, for other roles and for users with no role,
        // each with its own variant when RU_DOMAIN_ENABLED_FLAG is on.
        if (UserRole.hasRole()) {
            if (UserRole.isRecruiter()) {
                optionalHint.setText(TextFormatter.format(activity.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.domain_hint_recruiter_ru : StringRes.domain_hint_recruiter)));
            } else {
                optionalHint.setText(TextFormatter.format(activity.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.domain_hint_candidate_ru : StringRes.domain_hint_candidate)));
            }
        } else {
            optionalHint.setText(TextFormatter.format(activity.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.domain_hint_guest_ru : StringRes.domain_hint_guest)));
        }
        // Links are parsed from the HTML text set above, and their clicks go to handleLink.
        BetterLinkMovementMethod.linkifyHtml(optionalHint).setOnLinkClickListener((v, url) -> handleLink(activity, optionalHint, v, url));
    }

    /**
     * Shows the bar at the bottom of the content view, beside the screen, whose content then ends
     * above it. The method returns without showing anything if the content view is unavailable.
     */
    public static Snackbar showSnackbar(BaseActivity activity) {
        Snackbar snackbar;
        try {
            // The bar is indefinite and its text is empty because the content comes from the
            // inflated layout; if the content view is unavailable, make throws and the method
            // returns null.
            snackbar = Snackbar.make(ViewUtils.getContentView(activity), "", Snackbar.LENGTH_INDEFINITE);
        } catch (Exception e) { e.printStackTrace(); return null; }

        ActionItemBinding barBinding = ActionItemBinding.inflate(LayoutInflater.from(activity));
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
        // Without background and padding, the inflated layout fills the whole bar.
        snackBarView.setBackgroundColor(Color.TRANSPARENT);
        snackBarView.setPadding(0, 0, 0, 0);
        barBinding.actionButton.setOnClickListener(view -> CandidateViewHelper.openGoodbyePage(activity, view));
        snackBarView.addView(barBinding.getRoot(), 0);
        // each other view of the content ends where the bar begins
        snackBarView.addOnLayoutChangeListener((bar, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            ViewGroup content = (ViewGroup) bar.getParent();
            for (int i = 0; content != null && i < content.getChildCount(); i++) {
                View screen = content.getChildAt(i);
                // The bar itself is skipped, and each other child must have MarginLayoutParams.
                if (!(screen instanceof Snackbar.SnackbarLayout) && ((ViewGroup.MarginLayoutParams) screen.getLayoutParams()).bottomMargin != content.getHeight() - top) {
                    ((ViewGroup.MarginLayoutParams) screen.getLayoutParams()).bottomMargin = content.getHeight() - top;
                    screen.requestLayout();
                }
            }
        });
        snackbar.show();
        return snackbar;
    }

    public static void openVacanciesPage(BaseActivity activity) {
        // Opens the page the same way as the goodbye button, with the flag set to true.
        PhoneValidationView handler = new PhoneValidationView();
        handler.openUrl(activity, "https://jobboard.example/vacancies/", true);
    }
}
