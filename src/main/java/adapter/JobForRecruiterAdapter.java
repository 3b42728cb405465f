/*
 * Renders a recruiter's job vacancies as cards with dates, title, address, view and application
 * stats, a status badge, job conditions and a set of action buttons. The constructor stores ten
 * click listeners. Each anonymous holder wires them to its buttons and tags those buttons with the
 * bound job, so the listeners can read it. Each holder owns one JobVasPanel. At the end of bind,
 * startPromotion receives two callbacks. One posts updateOrRemove for the job onto the parent
 * view. The other rewrites the refresh countdown and recomputes the buttons. onRecycled resets the
 * panel before the holder is reused.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import appres.R;
import app.ui.binding.VacancyCardBinding;
import app.experiments.ExperimentManager;

import com.bellalor.android.recruter.ui.view.JobVasPanel;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class JobForRecruiterAdapter extends BaseListAdapter<JobForRecruiter, BaseListAdapter.BaseViewHolder<JobForRecruiter>> {

    private final View.OnClickListener onPauseClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onRepostClick;
    private final View.OnClickListener onDetailsClick;
    private final View.OnClickListener onPromoteClick;
    private final View.OnClickListener onDeleteClick;
    private final View.OnClickListener onStatsClick;
    private final View.OnClickListener onBoostClick;
    private final View.OnClickListener onEditClick;
    private final View.OnClickListener onStopClick;

    public JobForRecruiterAdapter(
            View.OnClickListener onPauseClick,
            View.OnClickListener onCloseClick,
            View.OnClickListener onRepostClick,
            View.OnClickListener onDetailsClick,
            View.OnClickListener onPromoteClick,
            View.OnClickListener onDeleteClick,
            View.OnClickListener onStatsClick,
            View.OnClickListener onBoostClick,
            View.OnClickListener onEditClick,
            View.OnClickListener onStopClick) {
        this.onPauseClick = onPauseClick;
        this.onCloseClick = onCloseClick;
        this.onRepostClick = onRepostClick;
        this.onDetailsClick = onDetailsClick;
        this.onPromoteClick = onPromoteClick;
        this.onDeleteClick = onDeleteClick;
        this.onStatsClick = onStatsClick;
        this.onBoostClick = onBoostClick;
        this.onEditClick = onEditClick;
        this.onStopClick = onStopClick;
    }

    @Override
    public BaseViewHolder<JobForRecruiter> createItemViewHolder(ViewGroup parent, int viewType) {
        VacancyCardBinding binding = VacancyCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Anonymous holder class; it captures the binding and the parent from
        // createItemViewHolder, and the adapter's listeners.
        return new BaseViewHolder<JobForRecruiter>(binding.getRoot()) {

            // One panel per holder. It is reset in onRecycled and restarted with the new job at
            // the end of each bind.
            final JobVasPanel vasPanel = new JobVasPanel();

            {
                // Fixed listeners for the life of the holder. The secondary button is left out
                // because its listener depends on the job and is set in updateActions.
                binding.iconImage.setOnClickListener(onPromoteClick);
                binding.actionButton.setOnClickListener(this::openPromoteDialog);
                binding.primaryButton.setOnClickListener(onEditClick);
                binding.quaternaryButton.setOnClickListener(onCloseClick);
                binding.tertiaryButton.setOnClickListener(onPauseClick);
            }

            // The flag selects the background tint, label and text colour together, so the three
            // always agree.
            private void updateActionButton(boolean restricted) {
                binding.actionButton.setBackgroundTintList(
                        ColorStateList.valueOf(
                                ContextCompat.getColor(itemView.getContext(), restricted
                                        ? R.color.action_button_background_on : R.color.action_button_background_off)));
                binding.actionButton.setText(restricted ? R.string.action_button_label_on : R.string.action_button_label_off);
                binding.actionButton.setTextColor(
                        ContextCompat.getColor(itemView.getContext(), restricted ? R.color.accent : R.color.action_button_text_off));
            }

            // Recomputed on each bind and on each countdown tick from updateExpiry. The action row
            // is hidden for jobs on moderation or FlRu. The secondary button shows for restricted
            // or closed jobs that are not FlRu; for example, a restricted inactive job shows it
            // wired to onRepostClick. The action, quaternary and tertiary buttons stay visible but
            // disabled once ExperimentManager's cutoff check returns true. The subtitle countdown
            // shows exactly when the quaternary button does.
            private void updateActions(JobForRecruiter item) {
                binding.actionsLayout.setVisibility((item.isOnModeration()
                        || item.isFlRu()) ? View.GONE : View.VISIBLE);
                if ((item.isRestricted() || item.isClosed()) && !item.isFlRu()) {
                    binding.secondaryButton.setVisibility(View.VISIBLE);
                    binding.secondaryButton.setText(item.isSoftBlocked()
                            ? ViewUtils.isSmallScreen() ? R.string.secondary_button_label_short : R.string.secondary_button_label
                            : R.string.secondary_button_label_default);
                    binding.secondaryButton.setOnClickListener(item.isInactive()
                            ? onRepostClick : onDetailsClick);
                } else {
                    binding.secondaryButton.setVisibility(View.GONE);
                }
                binding.actionButton.setVisibility(
                        item.isApplyAllowed() ? View.VISIBLE : View.GONE);
                binding.actionButton.setEnabled(!ExperimentManager.getInstance()
                        .isAfterApril2022Cutoff());
                updateActionButton(item.isApplyAllowed());
                binding.quaternaryButton.setVisibility(
                        item.canBeRefreshed() ? View.VISIBLE : View.GONE);
                binding.quaternaryButton.setEnabled(!ExperimentManager.getInstance()
                        .isAfterApril2022Cutoff());
                binding.tertiaryButton.setVisibility(
                        item.isNotPaid() && !item.isFlRu() ? View.VISIBLE : View.GONE);
                binding.tertiaryButton.setEnabled(!ExperimentManager.getInstance()
                        .isAfterApril2022Cutoff());
                binding.primaryButton.setVisibility(item.canRaise(false) ?
                        View.VISIBLE : View.GONE);
                binding.subtitleText.setVisibility(item.canBeRefreshed() ?
                        View.VISIBLE : View.GONE);
            }

            // Asks the adapter to update or remove this job, passing false as the second argument.
            private void refreshItem(JobForRecruiter item) {
                JobForRecruiterAdapter.this.updateOrRemove(item, false);
            }

            // Deferred with post, so the adapter update runs on a later pass of the UI thread's
            // message queue, not inside the panel's callback.
            private void postRefresh(ViewGroup parent, JobForRecruiter item) {
                parent.post(() -> refreshItem(item));
            }

            // A positive refreshTimeMillis shows the formatted countdown in the refresh label.
            // Zero or less shows the ready label. For example, 90000 ms is formatted by
            // formatCountdown and then inserted into the label. The buttons are then recomputed,
            // since refresh availability may have changed.
            private void updateExpiry(VacancyCardBinding binding, JobForRecruiter item,
                                      long refreshTimeMillis, boolean expired, boolean free) {
                binding.subtitleText.setText(refreshTimeMillis > 0 ?
                        String.format(App.getInstance().getString(R.string.job_vacancy_refresh_label),
                                DateTimeUtils.formatCountdown(refreshTimeMillis, false))
                        : App.getInstance().getString(R.string.job_vacancy_refresh_ready_label));
                updateActions(item);
            }

            // Casts the root view's context to BaseActivity, so the list must be hosted in one.
            // The job comes from the tag that bind set on the action button.
            private void openPromoteDialog(View view) {
                vasPanel.showConfirmation(
                        ((BaseActivity) binding.getRoot().getContext()),
                        ((JobForRecruiter) view.getTag()),
                        onStopClick, onDeleteClick, onStatsClick, onBoostClick,
                        "vacancies_promote");
            }

            // Stops the previous job's promotion state so a reused holder does not keep running
            // it.
            @Override
            public void onRecycled() {
                super.onRecycled();
                if (vasPanel != null) vasPanel.reset();
            }

            @Override
            public void bind(JobForRecruiter item, int pos) {
                Context context = itemView.getContext();
                // The tags are set first so every tagged button's listener sees the job now being
                // bound.
                ViewUtils.setTagOnViews(item,
                        binding.iconImage,
                        binding.actionButton,
                        binding.tertiaryButton,
                        binding.quaternaryButton,
                        binding.secondaryButton,
                        binding.primaryButton
                );

                // A non-empty VAS name switches the card to the two-part footer layout below.
                String vasName = RecruiterVasPrices.getVasName(item.getPublicationType(), RecruiterVasPrices.VasNameType.VAC_TYPE, false);

                // The date line uses publishedAt, or createdAt when publishedAt is empty,
                // formatted as a smart date and lower-cased after a schedule icon.
                SpanTextBuilder dateBuilder = SpanTextBuilder.create()
                        .appendDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_schedule_main_24), 0, null)
                        .appendGap(true, ViewUtils.dpToPx(4))
                        .appendStyledText(
                                DateTimeUtils.formatSmartDate(!TextHelper.isEmpty2(item.publishedAt) ? item.publishedAt : item.createdAt).toLowerCase(), false, 12, ContextCompat.getColor(context,
                                        R.color.text_secondary));
                // Jobs refreshed after publishing get a second icon and date, separated by an 8dp
                // gap.
                if (item.hasRefreshedAfterPublish()) dateBuilder
                        .appendGap(false, ViewUtils.dpToPx(8))
                        .appendDrawable(ContextCompat.getDrawable(context, R.drawable.ic_update_24), 0, null)
                        .appendGap(true, ViewUtils.dpToPx(4))
                        .appendStyledText(DateTimeUtils.formatSmartDate(item.refreshedAt).toLowerCase(), false, 12, ContextCompat.getColor(context, R.color.text_secondary));

                // Size-6 blank lines act as small spacers. The title is accent-coloured only for
                // active jobs that are not on moderation; otherwise it is grey.
                dateBuilder
                        .appendStyledText("\n\n", false, 6, 0)
                        .appendStyledText(
                                item.getProfessionTitle(),
                                true,
                                18,
                                ContextCompat.getColor(context, item.isOnModeration() || !item.isActive() ? R.color.text_secondary : R.color.accent))
                        .appendStyledText("\n\n", false, 6, 0)
                        .appendStyledText(item.address, false, 14,
                                ContextCompat.getColor(context, R.color.text_secondary));

                // With a VAS name, footerText shows the name in bold capitals, the date block
                // moves to valueText with a divider, and the icon is centred vertically. Without
                // one, the date block goes in footerText and the icon aligns to the top.
                if (!TextHelper.isEmpty2(vasName)) {
                    binding.footerText.setText(vasName.toUpperCase());
                    binding.footerText.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.divider1.setVisibility(View.VISIBLE);
                    binding.valueText.setVisibility(View.VISIBLE);
                    binding.valueText.setText(dateBuilder.build());
                    ((LinearLayout.LayoutParams) binding.iconImage.getLayoutParams()).gravity
                            = Gravity.CENTER_VERTICAL;
                } else {
                    binding.footerText.setText(dateBuilder.build());
                    binding.footerText.setTypeface(Typeface.DEFAULT);
                    binding.divider1.setVisibility(View.GONE);
                    binding.valueText.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) binding.iconImage.getLayoutParams()).gravity
                            = Gravity.TOP;
                }

                // The stats footer is hidden for jobs on moderation, closed as spam or restricted.
                if (item.isOnModeration()
                        || item.isClosedSpam()
                        || item.isRestricted()) {
                    binding.footerLayout.setVisibility(View.GONE);
                } else {
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    // viewsCount is passed twice: once to pick the plural form and once as the
                    // format argument.
                    binding.titleText.setText(SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(item.viewsCount), true, 18,
                                    ContextCompat.getColor(context, R.color.text_primary))
                            .appendStyledText("\n", false, 18, 0)
                            .appendStyledText(App.getInstance().getResources().getQuantityString(
                                    R.plurals.plural_label_views_vacancy, item.viewsCount,
                                            item.viewsCount).toLowerCase(),
                                    false, 14, ContextCompat.getColor(context,
                                            R.color.text_secondary))
                            .build());
                    binding.extraText.setText(SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(item.todayViewsCount), true, 18,
                                    ContextCompat.getColor(context, R.color.text_primary))
                            .appendStyledText("\n", false, 18, 0)
                            .appendStyledText(context.getString(R.string.vacancy_views_today_label),
                                    false, 14, ContextCompat.getColor(context, R.color.text_secondary))
                            .build());

                    // When applicationsInfo is null, labelText is cleared.
                    if (item.applicationsInfo != null) {
                        // With a count of 12 and a newCount of 3, the first line reads "12 +3"
                        // with the badge, followed by the plural applications label for 12.
                        int applicationsCount = item.applicationsInfo.count;
                        SpanTextBuilder builder = SpanTextBuilder.create()
                                        .appendStyledText(String.valueOf(applicationsCount), true, 18,
                                                ContextCompat.getColor(context, R.color.text_primary));
                        if (item.applicationsInfo.newCount > 0) {
                            builder
                                    .appendStyledText(TextHelper.NBSP, false, 18, 0)
                                    .appendBadge(
                                            context,
                                            "+" + item.applicationsInfo.newCount,
                                            12,
                                            ContextCompat.getColor(context, R.color.badge_text),
                                            ContextCompat.getColor(context, R.color.badge_background),
                                            ViewUtils.dpToPx(4),
                                            ViewUtils.dpToPx(4),
                                            ViewUtils.dpToPx(3),
                                            ViewUtils.dpToPx(4),
                                            ViewUtils.dpToPx(3));
                        }
                        builder.appendStyledText("\n", false, 18, 0);
                        builder.appendStyledText(App.getInstance().getResources().getQuantityString(
                                R.plurals.plural_vacancy_info_applications, applicationsCount, applicationsCount).toLowerCase(),
                                false, 14, ContextCompat.getColor(context,
                                                R.color.text_secondary));

                        binding.labelText.setText(builder.build());
                    } else {
                        binding.labelText.setText("");
                    }
                }

                // Cleared first because the restricted and spam branch sets no icon, so a recycled
                // row must not keep an old one.
                binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The badge shows for jobs closed as spam, on moderation, in payment processing,
                // not paid or restricted. Restricted and spam jobs get two lines: an inline circle
                // icon with the status, then a detail line indented 32dp and bold only when the
                // job was closed by spam. The others get one status line with a leading icon: a
                // warning for payment states, otherwise a clock when on moderation.
                if (item.isClosedSpam()
                        || item.isOnModeration()
                        || (item.isPaymentProcessing() || item.isNotPaid())
                        || item.isRestricted()) {
                    binding.badgeText.setVisibility(View.VISIBLE);
                    if (item.isRestricted() || item.isClosedSpam()) {
                        binding.badgeText.setText(SpanTextBuilder.create()
                                .appendDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_14),0, null)
                                .appendGap(true, ViewUtils.dpToPx(8))
                                .appendStyledText(item.getStatusText(false, false),true, 14,
                                        ContextCompat.getColor(context, R.color.text_primary))
                                .appendStyledText("\n",false,18,0)
                                .appendGap(true,ViewUtils.dpToPx(32))
                                .appendStyledText(item.getStatusText(true, false), item.isClosedBySpam(),14,0)
                                .build());
                    } else {
                        binding.badgeText.setText(item.getStatusText(false, false));
                        binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(
                                item.isPaymentProcessing() || item.isNotPaid() ?
                                        R.drawable.ic_notification_warning_16 : (item.isOnModeration() ?
                                            R.drawable.ic_access_time_gray_16 : R.drawable.ic_circle_14), 0, 0, 0);
                    }
                } else {
                    binding.badgeText.setVisibility(View.GONE);
                }

                // Job conditions are shown only for jobs that are neither closed nor restricted.
                if (!item.isClosed() && !item.isRestricted()) {
                    binding.conditionalsView.setVisibility(View.VISIBLE);
                    binding.conditionalsView.showJobConditions(item, false);
                } else {
                    binding.conditionalsView.setVisibility(View.GONE);
                }

                updateActions(item);

                // Started last, after every view is set. The refresh callback uses the parent
                // captured at creation. The expiry callback uses this holder's binding and the
                // current job.
                vasPanel.startPromotion(item,
                        jobItem -> postRefresh(parent, jobItem),
                        (refreshTimeMillis, expired, free) -> updateExpiry(binding, item, refreshTimeMillis, expired, free));
            }
        };
    }

}
