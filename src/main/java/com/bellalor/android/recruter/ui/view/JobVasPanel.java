/*
 * Builds the bottom sheets a recruiter uses to promote a job and keeps them up to date.
 * showConfirmation runs the balance request, and its success reaches showVasDialog through
 * JobVasDialogCallback and forwardToVasDialog. showVasDialog inflates the sheet, keeps the
 * refresh, highlight and elevate rows in fields, and binds every row from the recruiter status and
 * balance held in LocalCache. startPromotion runs the pricingFlow timers, whose expiry callbacks
 * turn a remaining time into an until-date and rebind the stored rows, so those fields and the two
 * expiry strings are shared between the sheet and the timers. showOptionsDialog is a separate
 * sheet that turns a chosen elevation length into a JobPromoteAction, and reset stops the timers.
 */
package com.bellalor.android.recruter.ui.view;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import app.pay.JobPromoteAction;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.PluralRes;
import res.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;

import analytics2.RecruiterAnalytics;

import recruiter.RecruiterRequestHub;

public class JobVasPanel {

    /**
     * Rows of the most recent VAS sheet, null until showVasDialog first runs. Each bind method
     * returns at once while its view is null, so timer callbacks that fire earlier change no view.
     */
    TextView refreshView;
    TextView highlightView;
    TextView elevateView;
    /**
     * Formatted until-dates, null until a positive expiry arrives. Nothing here clears them, so a
     * later zero expiry keeps the previous date. A non-null value together with the job's
     * highlighted or elevationPlus flag selects the active state of a row.
     */
    String highlightExpiry;
    String elevateExpiry;
    /**
     * Timers started by startPromotion and stopped by reset; one instance per panel, reused across
     * calls.
     */
    JobPromoteAction.Timers pricingFlow = new JobPromoteAction.Timers();

    /**
     * Puts the highlight row in one of three states, checked in order: a highlight action under
     * moderation, an active highlight with a known until-date, or the purchasable offer. The first
     * two states show the applied icon in the secondary colour and disable the row.
     */
    private void bindHighlight(final JobForRecruiter job) {
        if (highlightView == null) return;
        if (job.hasAction("job_highlight") && job.isOnModeration()) {
            String t0 = App.getInstance().getString(StringRes.vas_highlight);
            highlightView.setText(TextHelper.highlightSpansBold(t0 + "\n" + App.getInstance().getString(StringRes.vas_on_moderation), t0, ContextCompat.getColor(highlightView.getContext(), ColorRes.primary_text), false));
            highlightView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.vas_applied, 0, 0, 0);
            highlightView.setTextColor(ContextCompat.getColor(highlightView.getContext(), ColorRes.secondary_text));
            highlightView.setEnabled(false);
        } else if (job.highlighted && highlightExpiry != null) {
            String t0 = String.format(App.getInstance().getString(StringRes.vas_active_format), App.getInstance().getString(StringRes.vas_highlight));
            highlightView.setText(TextHelper.highlightSpansBold(t0 + "\n" + highlightExpiry, t0, ContextCompat.getColor(highlightView.getContext(), ColorRes.primary_text), false));
            highlightView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.vas_applied, 0, 0, 0);
            highlightView.setTextColor(ContextCompat.getColor(highlightView.getContext(), ColorRes.secondary_text));
            highlightView.setEnabled(false);
        } else {
            // Purchasable state: the row is usable when the recruiter may buy services or already
            // holds highlight credits for this job's fiasId and JobInfo, even while buying is
            // locked.
            RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
            final long cents = job.getPriceForType("job_highlight");
            final int balanceForRegion = LocalCache.getRecruiterBalance().getBalance(job.fiasId, jobInfo, "job_highlight").count;
            boolean enabled = LocalCache.getRecruiterStatus().canBuyServices
                    || balanceForRegion > 0;
            // With no highlight limit in the status, the count falls back to 0 and the plural
            // string is built for zero jobs.
            final int maxHighlightedJobs = LocalCache.getRecruiterStatus().highlightLimit != null ? LocalCache.getRecruiterStatus().highlightLimit.maxJobs : 0;
            String s2 = String.format(App.getInstance().getString(StringRes.vas_highlight_limit_format), App.getInstance().getResources().getQuantityString(PluralRes.highlighted_jobs, maxHighlightedJobs, maxHighlightedJobs));
            // Title priority is credits, then the locked label, then the price, then the bare
            // name. Example: balance 2 with a price of 50000 cents shows the balance format with
            // 2. Balance 0 with buying locked shows the locked label whatever the price. Balance
            // 0, buying allowed and 0 cents shows just the name.
            final String t0 = balanceForRegion > 0
                    ? String.format(App.getInstance().getString(StringRes.vas_balance_format), s2, balanceForRegion)
                    : !LocalCache.getRecruiterStatus().canBuyServices
                    ? String.format(App.getInstance().getString(StringRes.vas_locked_format), App.getInstance().getString(StringRes.vas_highlight))
                    : cents > 0
                    ? String.format(App.getInstance().getString(StringRes.vas_price_format), s2, TextHelper.formatCents(cents))
                    : App.getInstance().getString(StringRes.vas_highlight);
            // Only the title part is bolded and coloured, and its colour follows enabled; the
            // description stays on the second line.
            highlightView.setText(TextHelper.highlightSpansBold(t0 + "\n" + App.getInstance().getString(StringRes.vas_highlight_description), t0, ContextCompat.getColor(highlightView.getContext(), enabled ? ColorRes.primary_text : ColorRes.secondary_text), false));
            // The last argument requests the disabled variant of the highlight icon when the row
            // is disabled.
            highlightView.setCompoundDrawablesWithIntrinsicBounds(RecruiterVasPrices.getVasIconRes("job_highlight", RecruiterVasPrices.IconSize.S28, !enabled), 0, 0, 0);
            // The tag carries the job to the click listener set in showVasDialog, which receives
            // this view.
            highlightView.setTag(job);
            highlightView.setEnabled(enabled);
        }
    }

    /**
     * Follows the same rules as the purchasable highlight state, with the refresh name in place of
     * the limit text and no moderation or active state. Refresh visibility itself is set in
     * showVasDialog.
     */
    private void bindRefresh(JobForRecruiter job) {
        if (refreshView == null) return;
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        final long cents = job.getPriceForType("job_refresh");
        final int balanceForRegion = LocalCache.getRecruiterBalance().getBalance(job.fiasId, jobInfo, "job_refresh").count;
        boolean enabled = LocalCache.getRecruiterStatus().canBuyServices
                || balanceForRegion > 0;
        // Example: buying allowed, no credits and a positive price show the price format with the
        // refresh name and the formatted cents.
        String t0 = balanceForRegion > 0
                ? String.format(App.getInstance().getString(StringRes.vas_balance_format), App.getInstance().getString(StringRes.vas_refresh), balanceForRegion)
                : !LocalCache.getRecruiterStatus().canBuyServices
                ? String.format(App.getInstance().getString(StringRes.vas_locked_format), App.getInstance().getString(StringRes.vas_refresh))
                : cents > 0 ? String.format(App.getInstance().getString(StringRes.vas_price_format), App.getInstance().getString(StringRes.vas_refresh), TextHelper.formatCents(cents))
                : App.getInstance().getString(StringRes.vas_refresh);
        refreshView.setText(TextHelper.highlightSpansBold(t0 + "\n" + App.getInstance().getString(StringRes.vas_refresh_description), t0, ContextCompat.getColor(refreshView.getContext(), enabled ? ColorRes.primary_text : ColorRes.secondary_text), false));
        refreshView.setCompoundDrawablesWithIntrinsicBounds(RecruiterVasPrices.getVasIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, !enabled), 0, 0, 0);
        refreshView.setEnabled(enabled);
    }

    /**
     * Mirrors bindHighlight: moderation of any of the three elevate actions comes first, and only
     * an elevation-plus with a known until-date counts as active. A 1- or 3-day elevation on its
     * own falls through to the offer.
     */
    private void bindElevate(final JobForRecruiter job) {
        if (elevateView == null) return;
        if (job.hasAction("job_elevate_1d", "job_elevate_3d", "job_elevate_plus") && job.isOnModeration()) {
            String t0 = App.getInstance().getString(StringRes.vas_elevate_title);
            elevateView.setText(TextHelper.highlightSpansBold(t0 + "\n" + App.getInstance().getString(StringRes.vas_on_moderation), t0, ContextCompat.getColor(elevateView.getContext(), ColorRes.primary_text), false));
            elevateView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.vas_applied, 0, 0, 0);
            elevateView.setTextColor(ContextCompat.getColor(elevateView.getContext(), ColorRes.secondary_text));
            elevateView.setEnabled(false);
        } else if (job.elevationPlus && elevateExpiry != null) {
            String t0 = String.format(App.getInstance().getString(StringRes.vas_active_format), App.getInstance().getString(StringRes.vas_elevate_active));
            elevateView.setText(TextHelper.highlightSpansBold(t0 + "\n" + elevateExpiry, t0, ContextCompat.getColor(highlightView.getContext(), ColorRes.primary_text), false));
            elevateView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.vas_applied, 0, 0, 0);
            elevateView.setTextColor(ContextCompat.getColor(elevateView.getContext(), ColorRes.secondary_text));
            elevateView.setEnabled(false);
        } else {
            RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
            // enabled is false in one case only: buying is not allowed and canElevate returns
            // true. That is exactly when the locked label is added below, so a locked title always
            // comes with a disabled row.
            boolean enabled = LocalCache.getRecruiterStatus().canBuyServices || !LocalCache.getRecruiterBalance().canElevate(job.fiasId, jobInfo);
            String t0 = App.getInstance().getString(StringRes.vas_elevate);
            if (!LocalCache.getRecruiterStatus().canBuyServices && LocalCache.getRecruiterBalance().canElevate(job.fiasId, jobInfo)) {
                t0 = String.format(App.getInstance().getString(StringRes.vas_locked_format), t0);
            }
            elevateView.setText(TextHelper.highlightSpansBold(t0 + "\n" + App.getInstance().getString(StringRes.vas_elevate_description), t0, ContextCompat.getColor(elevateView.getContext(), enabled ? ColorRes.primary_text : ColorRes.secondary_text), false));
            // The icon always uses the elevate-plus artwork, whichever lengths are available.
            elevateView.setCompoundDrawablesWithIntrinsicBounds(RecruiterVasPrices.getVasIconRes("job_elevate_plus", RecruiterVasPrices.IconSize.S28, !enabled), 0, 0, 0);
            elevateView.setTag(job);
            elevateView.setEnabled(enabled);
        }
    }

    /**
     * Binds the publish row. Unlike the other rows, its view is passed in and not kept in a field,
     * so the expiry timers never rebind it.
     */
    private void bindPublish(BaseActivity activity, final JobForRecruiter job, final View.OnClickListener publishListener, final String source, final BottomSheetDialog dialog, TextView publishView) {
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        // Credits are checked by publication type: job_publish counts super or ultra credits,
        // super_job_publish counts only ultra credits, and any other type gives false.
        boolean hasSuperJobPublishCredits = "job_publish".equals(job.getPublicationType())
                ? !LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "super_job_publish")
                || !LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "ultra_job_publish")
                : "super_job_publish".equals(job.getPublicationType()) && !LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "ultra_job_publish");
        // A job under moderation is never publishable. Otherwise buying rights or the credits
        // above are enough, and a missing status counts as having no buying rights.
        boolean publishActionEnabled = !job.isOnModeration()
                && (LocalCache.getRecruiterStatus() != null && LocalCache.getRecruiterStatus().canBuyServices || hasSuperJobPublishCredits);
        String t0 = activity.getString(StringRes.vas_publish);
        // The locked label appears only when the status exists, buying is not allowed and credits
        // exist. In that case the row stays enabled unless the job is on moderation.
        if (LocalCache.getRecruiterStatus() != null && !LocalCache.getRecruiterStatus().canBuyServices && hasSuperJobPublishCredits) {
            t0 = String.format(App.getInstance().getString(StringRes.vas_locked_format), t0);
        }
        // The title is at size 16, followed by two non-breaking spaces at 12 and a space at 14 as
        // the gap before the badge. The badge is appended only for an enabled row.
        SpanTextBuilder sb = SpanTextBuilder.create()
                .appendStyledText(t0, false, 16, ContextCompat.getColor(activity, publishActionEnabled ? ColorRes.primary_text : ColorRes.secondary_text))
                .appendStyledText(TextHelper.NBSP + TextHelper.NBSP, false, 12, 0)
                .appendStyledText(" ", false, 14, 0);
        if (publishActionEnabled) {
            sb.appendBadge(activity, activity.getString(StringRes.vas_publish_badge),
                    12, ContextCompat.getColor(activity, ColorRes.badge_text), ContextCompat.getColor(activity, ColorRes.badge_background),
                    ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(3), ViewUtils.dpToPx(8), ViewUtils.dpToPx(3));
        }
        publishView.setText(
                sb.appendStyledText("\n", false, 14, 0)
                        .appendStyledText(activity.getString(StringRes.vas_publish_description),
                                false, 14, ContextCompat.getColor(activity, ColorRes.secondary_text))
                        .build());
        publishView.setCompoundDrawablesWithIntrinsicBounds(publishActionEnabled ? DrawableRes.publish_enabled : DrawableRes.publish_disabled, 0, 0, 0);
        // The row is hidden for a job whose publication type is ultra_job_publish.
        publishView.setVisibility(!"ultra_job_publish".equals(job.getPublicationType()) ? View.VISIBLE : View.GONE);
        publishView.setTag(job);
        publishView.setEnabled(publishActionEnabled);
        // Dismisses the sheet before tracking and delegating, so the caller's listener runs while
        // the sheet is already closing.
        publishView.setOnClickListener(v -> {
            dialog.dismiss();
            RecruiterAnalytics.trackUpgradeVacancyIntent(job, source);

            publishListener.onClick(v);
        });
    }

    /**
     * Tracks the promote click and shows the sheet expanded. It then stores the rows in fields
     * before binding, so later timer callbacks bind these same views.
     */
    private void showVasDialog(final JobForRecruiter job, final String source, final BaseActivity activity, final View.OnClickListener publishListener,
                                final View.OnClickListener highlightListener, final View.OnClickListener refreshListener, final View.OnClickListener elevateListener,
                               RequestRunner.Response2 response) {
        RecruiterAnalytics.trackVasPromoteClick(job, source);
        View dialogView = LayoutInflater.from(activity).inflate(LayoutRes.dialog_vas, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.state = 3; // expanded
        dialog.setContentView(dialogView);
        dialog.show();
        TextView publishView = dialogView.findViewById(IdRes.vas_publish);
        refreshView = dialogView.findViewById(IdRes.vas_refresh);
        highlightView = dialogView.findViewById(IdRes.vas_highlight);
        elevateView = dialogView.findViewById(IdRes.vas_elevate);

        // View.setForeground exists only from API 23, so older devices show the rows without the
        // ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            publishView.setForeground(DrawableUtils.createRippleBackground(5, ContextCompat.getColor(activity, ColorRes.ripple)));
            refreshView.setForeground(DrawableUtils.createRippleBackground(5, ContextCompat.getColor(activity, ColorRes.ripple)));
            highlightView.setForeground(DrawableUtils.createRippleBackground(5, ContextCompat.getColor(activity, ColorRes.ripple)));
            elevateView.setForeground(DrawableUtils.createRippleBackground(5, ContextCompat.getColor(activity, ColorRes.ripple)));
        }

        // Публикация
        bindPublish(activity, job, publishListener, source, dialog, publishView);

        // Подсветка
        highlightView.setTag(job);
        // Each row's click first dismisses the sheet, then passes the clicked view, tagged with
        // the job, to the caller's listener.
        highlightView.setOnClickListener(v -> {
            dialog.dismiss();

            highlightListener.onClick(v);
        });

        // Обновление
        refreshView.setVisibility(job.isOnModeration() ? View.GONE : View.VISIBLE);
        refreshView.setTag(job);
        refreshView.setOnClickListener(v -> {
            dialog.dismiss();
            refreshListener.onClick(v);
        });

        // Поднятие
        elevateView.setTag(job);
        elevateView.setOnClickListener(v -> {
            dialog.dismiss();
            elevateListener.onClick(v);
        });
        // Binding runs last, after tags, listeners and visibility, so these calls decide each
        // row's final text, icon and enabled state.
        bindRefresh(job);
        bindHighlight(job);
        bindElevate(job);
    }

    /**
     * Stops the promotion timers; the stored views and until-dates are kept.
     */
    public void reset() {
        pricingFlow.cancelTimers();
    }

    /**
     * The sheet opens only when the balance request succeeds. A failure goes to the shared error
     * handling and no sheet appears. Refresh comes before highlight in this signature, and each is
     * handed to its matching slot in the callback constructor.
     */
    public void showConfirmation(
            final BaseActivity activity, final JobForRecruiter job,
            final View.OnClickListener publishListener, final View.OnClickListener refreshListener,
            final View.OnClickListener highlightListener, final View.OnClickListener elevateListener, final String source) {
        activity.executeRequest(null,
                new JobVasDialogCallback(this, job, source, activity, publishListener, highlightListener, refreshListener, elevateListener),
                RecruiterRequestHub.getInstance2().balanceRequest, true, true, null, false, false, null);
    }

    /**
     * Shows the elevation-length sheet. Each row shows the credit count when credits exist,
     * otherwise the price when it is positive, and otherwise keeps the layout's own text.
     */
    public void showOptionsDialog(final BaseActivity activity, final JobForRecruiter job, final Consumer<JobPromoteAction> editedConsumer) {
        View dialogView = LayoutInflater.from(activity).inflate(LayoutRes.dialog_elevate, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.state = 3; // expanded
        dialog.setContentView(dialogView);
        dialog.show();
        TextView elevate1dView = dialogView.findViewById(IdRes.elevate_1d);
        TextView elevate3dView = dialogView.findViewById(IdRes.elevate_3d);
        TextView elevatePlusView = dialogView.findViewById(IdRes.elevate_plus);

        final long priceCents1d = job.getPriceForType("job_elevate_1d");
        final long priceCents3d = job.getPriceForType("job_elevate_3d");
        final long priceCentsPlus = job.getPriceForType("job_elevate_plus");
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        final int balance1d = LocalCache.getRecruiterBalance().getBalance(job.fiasId, jobInfo, "job_elevate_1d").count;
        final int balance3d = LocalCache.getRecruiterBalance().getBalance(job.fiasId, jobInfo, "job_elevate_3d").count;
        final int balancePlus = LocalCache.getRecruiterBalance().getBalance(job.fiasId, jobInfo, "job_elevate_plus").count;
        // Example: 0 one-day credits and a price of 29900 cents give the price format with the
        // one-day name and the formatted cents.
        if (balance1d > 0) {
            elevate1dView.setText(String.format(App.getInstance().getString(StringRes.vas_balance_format), App.getInstance().getString(StringRes.vas_elevate_1d),
                    balance1d));
        } else if (priceCents1d > 0) {
            elevate1dView.setText(String.format(activity.getString(StringRes.vas_price_format),
                    activity.getString(StringRes.vas_elevate_1d), TextHelper.formatCents(priceCents1d)));
        }

        if (balance3d > 0) {
            elevate3dView.setText(String.format(App.getInstance().getString(StringRes.vas_balance_format), App.getInstance().getString(StringRes.vas_elevate_3d),
                    balance3d));
        } else if (priceCents3d > 0) {
            elevate3dView.setText(String.format(activity.getString(StringRes.vas_price_format),
                    activity.getString(StringRes.vas_elevate_3d), TextHelper.formatCents(priceCents3d)));
        }

        if (balancePlus > 0) {
            elevatePlusView.setText(String.format(App.getInstance().getString(StringRes.vas_balance_format), App.getInstance().getString(StringRes.vas_elevate_plus),
                    balancePlus));
        } else if (priceCentsPlus > 0) {
            elevatePlusView.setText(String.format(activity.getString(StringRes.vas_price_format),
                    activity.getString(StringRes.vas_elevate_plus), TextHelper.formatCents(priceCentsPlus)));
        }

        // All three rows share one listener, and the clicked view's id picks the days: 1, 3, or 7
        // for elevate_plus. The action is always marked as elevate and is handed to editedConsumer
        // after the sheet is dismissed.
        for (TextView tv : new TextView[]{elevate1dView, elevate3dView, elevatePlusView}) {
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                JobPromoteAction jobPromoteAction = new JobPromoteAction(job, false);
                jobPromoteAction.setElevate(Boolean.TRUE);
                if (v.getId() == IdRes.elevate_1d) {
                    jobPromoteAction.setElevateDays(1);
                }
                if (v.getId() == IdRes.elevate_3d) {
                    jobPromoteAction.setElevateDays(3);
                }
                if (v.getId() == IdRes.elevate_plus) {
                    jobPromoteAction.setElevateDays(7);
                }
                editedConsumer.accept(jobPromoteAction);
            });
        }
    }

    /**
     * Starts the pricing timers for this job. The first callback is the no-op, the highlight and
     * elevate callbacks feed the until-date updaters, and the last hands the job to
     * onActionsFinished.
     */
    public void startPromotion(final JobForRecruiter job, final ValueCallback2<JobForRecruiter> onActionsFinished, JobPromoteAction.Timers.StatusListener statusListener) {
        pricingFlow.startTimers(job, JobVasPanel::noOp, statusListener,
                (expiry) -> updateHighlightExpiry(job, expiry),
                (expiry) -> updateElevateExpiry(job, expiry),
                () -> acceptRecruiter(onActionsFinished, job));
    }

    /**
     * expiry is added to the NTP-based current time in milliseconds and formatted as a date; for
     * example, 86,400,000 gives the date one day ahead. A zero or negative expiry keeps the old
     * text but still rebinds the row.
     */
    private void updateHighlightExpiry(final JobForRecruiter job, final long expiry) {
        if (expiry > 0) {
            highlightExpiry = String.format(App.getInstance().getString(StringRes.vas_until_format),
                    DateTimeUtils.plainFormat.get().format(TimeUtils.getNtpTimeMillis() + expiry));
        }
        bindHighlight(job);
    }

    /**
     * Same as updateHighlightExpiry, for the elevate row and elevateExpiry.
     */
    private void updateElevateExpiry(final JobForRecruiter job, final long expiry) {
        if (expiry > 0) {
            elevateExpiry = String.format(App.getInstance().getString(StringRes.vas_until_format),
                    DateTimeUtils.plainFormat.get().format(TimeUtils.getNtpTimeMillis() + expiry));
        }
        bindElevate(job);
    }

    /**
     * Fills the first timer callback slot where no action is wanted.
     */
    private static void noOp() {
        // nothing
    }

    /**
     * Target of the last timer callback; passes the job on to the caller.
     */
    private static void acceptRecruiter(ValueCallback2<JobForRecruiter> onActionsFinished, JobForRecruiter job) {
        onActionsFinished.accept(job);
    }

    /**
     * Static entry that lets JobVasDialogCallback reach the private showVasDialog on the given
     * panel.
     */
    public static void forwardToVasDialog(JobVasPanel jobVasPanel, JobForRecruiter job, String source, BaseActivity activity, View.OnClickListener publishListener, View.OnClickListener highlightListener, View.OnClickListener refreshListener, View.OnClickListener elevateListener, RequestRunner.Response2 response) {
        jobVasPanel.showVasDialog(job, source, activity, publishListener, highlightListener, refreshListener, elevateListener, response);
    }
}
