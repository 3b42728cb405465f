/*
 * Shows a recruiter's job applications as photo cards, with an optional footer row after the last
 * card. createItemViewHolder builds an ApplicationViewHolder and wires its click handlers. bind
 * stores the item as the tag of each clickable view, and the handlers read the item back from the
 * clicked view. Status changes made through the reject flow reach the adapter-level
 * ApplicationPairListener through a lambda that calls notifyStatusChanged. The footer works in two
 * steps: setFooter stores the loading, empty and count values, and onBindLoadMore copies them into
 * the FooterViewHolder before binding it.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import appres.R;
import app.ui.binding.CardItemBinding;
import app.ui.binding.PhotoCardBinding;
import app.callback.ApplicationPairListener;
import app.pay.ContactsPurchaseFlow;
import app.recruiter.RecruiterActions;

import com.bellalor.android.recruter.ui.activity.ChatActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class ApplicationForRecruiterAdapter extends BaseListAdapter<ApplicationForRecruiter, ApplicationForRecruiterAdapter.ApplicationViewHolder> {

    /**
     * Footer state written by setFooter and read by onBindLoadMore; the footer holder itself keeps
     * only the copy pushed into it on each footer bind.
     */
    boolean isLoading;
    boolean showEmpty;
    int totalCount;
    View.OnClickListener onItemClick;
    View.OnClickListener onFooterClick;
    View.OnClickListener onInviteClick;
    /**
     * May be null; notifyStatusChanged checks it before forwarding, so rows work without a
     * listener.
     */
    ApplicationPairListener statusListener;
    /**
     * Handed to every holder and passed on to RecruiterActions.callCandidate when the details
     * button is tapped.
     */
    ContactsPurchaseFlow jobFilter;

    public ApplicationForRecruiterAdapter(ContactsPurchaseFlow jobFilter,
                                          ApplicationPairListener statusListener,
                                          View.OnClickListener onItemClick,
                                          View.OnClickListener onFooterClick,
                                          View.OnClickListener onInviteClick) {
        this.jobFilter = jobFilter;
        this.statusListener = statusListener;
        this.onItemClick = onItemClick;
        this.onFooterClick = onFooterClick;
        this.onInviteClick = onInviteClick;
    }

    /**
     * Holders call this through a lambda, not the listener itself, so every row shares the
     * adapter's single null-checked listener.
     */
    private void notifyStatusChanged(ApplicationForRecruiter before, ApplicationForRecruiter after) {
        if (this.statusListener != null)
            this.statusListener.onApplicationChanged(before, after);
    }

    /**
     * Linear scan that returns the first item whose candidate id is non-empty and equal to
     * c.candidateId, or null when c is null, the list is null or nothing matches. For example,
     * with items for ids "a" and "b" and c.candidateId "b", the second item is returned. Items
     * without a candidate or with an empty id are skipped, so they never match.
     */
    public ApplicationForRecruiter findApplicationByCandidate(CandidateForRecruiter c) {
        ApplicationForRecruiter a = null;
        if (c != null && getItems() != null) {
            for (ApplicationForRecruiter app : getItems()) {
                if (app.candidate != null && !TextHelper.isEmpty2(app.candidate.candidateId) && app.candidate.candidateId.equals(c.candidateId)) {
                    a = app;
                    break;
                }
            }
        }
        return a;
    }

    @Override
    public ApplicationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder shares the adapter's jobFilter and onItemClick. It also gets a lambda that
        // routes status changes back through notifyStatusChanged.
        ApplicationViewHolder holder = new ApplicationViewHolder(
                PhotoCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                jobFilter,
                onItemClick,
                (before, after) -> notifyStatusChanged(before, after));
        return holder;
    }

    static class ApplicationViewHolder extends BaseViewHolder<ApplicationForRecruiter> {

        PhotoCardBinding binding;
        /**
         * Views dimmed to half opacity for banned candidates. The reject button imageView3 is not
         * in the list, so it keeps full opacity.
         */
        View[] actionViews;

        ApplicationViewHolder(PhotoCardBinding binding,
                              ContactsPurchaseFlow jobFilter,
                              View.OnClickListener onItemClick,
                              ApplicationPairListener statusListener) {
            super(binding.getRoot());
            this.binding = binding;
            // None of these handlers receive the item directly; each reads it from the view tag
            // that bind sets. imageView2 forwards straight to the caller's onItemClick.
            binding.imageView5.setOnClickListener(this::onChatClick);
            binding.imageView1.setOnClickListener(v -> onDetailsClick(jobFilter, v));
            binding.imageView2.setOnClickListener(onItemClick);
            binding.imageView3.setOnClickListener(v -> onRejectClick(statusListener, v));
            actionViews = new View[]{
                    binding.textView3,
                    binding.textView1,
                    binding.imageView5,
                    binding.imageView1,
                    binding.imageView2
            };
        }

        /**
         * Returns without action when RecruiterActions.isRestricted() is true, when the row has no
         * candidate, when the candidate is blocked, or when there is no activity. Otherwise it
         * opens ChatActivity for the candidate's id, with "applist" as the open-from extra.
         */
        private void onChatClick(View view) {
            if(RecruiterActions.isRestricted()) return;

            ApplicationForRecruiter a = (ApplicationForRecruiter) view.getTag();
            if (a.candidate == null) return;
            if (RecruiterActions.isBlocked(a.candidate)) return;
            Activity activity = getActivity();
            if (activity == null) return;
            activity.startActivity(new Intent(App.getInstance(), ChatActivity.class)
                    .putExtra("EXTRA_USER_ID", a.candidate.candidateId)
                    .putExtra("EXTRA_OPEN_FROM", "applist"));
        }

        /**
         * Also stops when the recruiter is restricted. Otherwise it hands the candidate and
         * jobFilter to RecruiterActions.callCandidate with the "applist" and "applications" source
         * labels.
         */
        private void onDetailsClick(ContactsPurchaseFlow jobFilter, View view) {
            if(RecruiterActions.isRestricted()) return;

            ApplicationForRecruiter a = (ApplicationForRecruiter) view.getTag();
            if (a == null) return;
            BaseActivity activity = getActivity();
            if (activity == null) return;
            RecruiterActions.callCandidate(activity, jobFilter, a.candidate, true, null, "applist", "applications");
        }

        /**
         * Unlike chat and details, this handler has no restricted check. A banned candidate gets
         * the "improper" status set directly; any other candidate gets the status dialog. Both
         * paths receive the lambda that feeds notifyStatusChanged.
         */
        private void onRejectClick(ApplicationPairListener statusListener, View view) {
            ApplicationForRecruiter a = (ApplicationForRecruiter) view.getTag();
            if (a == null) return;
            BaseActivity activity = getActivity();
            if (a.candidate != null && a.candidate.banned) {
                RecruiterActions.changeApplicationStatus(activity, a, "improper", statusListener, true);
            } else {
                RecruiterActions.showStatusDialog(activity, a, statusListener, true);
            }
        }

        @Override
        public void bind(ApplicationForRecruiter item, int position) {
            // Tags are replaced on every bind, so after recycling the click handlers act on the
            // current item, not the previous one.
            ViewUtils.setTagOnViews(item,
                    binding.imageView5,
                    binding.imageView1,
                    binding.imageView2,
                    binding.imageView3);

            boolean unread = item.isUnread();

            // When candidate is null, the photo, name, status and summary are cleared, so a
            // recycled row shows nothing of the previous bind.
            if (item.candidate != null) {
                // Candidates with a video resume get loadAvatar and the imageView4 indicator.
                // Others get the blurred loader with the indicator hidden. In both cases the third
                // argument is true until the candidate has been contacted.
                if (item.candidate.videoResume != null) {
                    ImageLoader.loadAvatar(binding.photoView,
                            item.candidate.avatar != null ? item.candidate.avatar.small: null,
                            !item.candidate.alreadyContacted);

                    binding.imageView4.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.loadUrlWithBlur(binding.photoView,
                            item.candidate.avatar != null ? item.candidate.avatar.small: null,
                            !item.candidate.alreadyContacted);

                    binding.imageView4.setVisibility(View.GONE);
                }

                SpanTextBuilder builder = SpanTextBuilder.create()
                        .appendStyledText(UserSession.getCandidateName(item.candidate), true, 14,
                                ContextCompat.getColor(itemView.getContext(), R.color.text_primary));

                // Unread rows get three non-breaking spaces as a gap, then a small badge with the
                // unread label after the name.
                if (unread) {
                    builder.appendStyledText(TextHelper.NBSP + TextHelper.NBSP + TextHelper.NBSP, false, 10, 0)
                            .appendBadgeWithMargin(itemView.getContext(), itemView.getContext().getString(R.string.application_unread_label), 10,
                                    ContextCompat.getColor(itemView.getContext(), R.color.badge_text),
                                    ContextCompat.getColor(itemView.getContext(), R.color.badge_background), false,
                                    ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(1), ViewUtils.dpToPx(4), ViewUtils.dpToPx(1),
                                    0,0);
                }

                binding.textView3.setText(builder.build());
                // The reject button is hidden only for applications whose status is "closed".
                binding.imageView3.setVisibility(item.status.equals("closed") ? View.GONE : View.VISIBLE);

                // Banned candidates show the improper label, a trash icon on the reject button and
                // dimmed actions. The else branch restores full opacity, so a recycled row does
                // not stay dimmed.
                if (item.candidate.banned) {
                    binding.textView2.setText(R.string.status_label_improper);
                    binding.imageView3.setImageResource(R.drawable.ic_trash_ripple);
                    for (View actionView : actionViews) {
                        actionView.setAlpha(.5f);
                    }
                } else {
                    RecruiterActions.bindStatusBadge(binding.textView2, item.candidate);
                    binding.imageView3.setImageResource(R.drawable.ic_close_red_ripple);
                    for (View actionView : actionViews) {
                        actionView.setAlpha(1f);
                    }
                }

                binding.textView1.setText(RecruiterActions.buildCandidateSummary(itemView.getContext(), item.candidate));
            } else {
                ImageLoader.loadUrlWithBlur(binding.photoView, null, false);
                binding.imageView4.setVisibility(View.GONE);
                binding.textView3.setText(null);
                binding.textView2.setText(null);
                binding.textView2.setCompoundDrawables(null, null, null, null);
                binding.textView1.setText(null);
            }

            // Set outside the candidate branch so both cases reset these buttons. Details shows
            // only for an active candidate, and chat only when a candidate exists and allows chat.
            binding.imageView1.setVisibility(item.candidate != null && item.candidate.isActiveCandidate() ?
                    View.VISIBLE : View.GONE);
            binding.imageView5.setVisibility(item.candidate == null || !item.candidate.isChatAllowed() ?
                    View.GONE : View.VISIBLE);
        }
    }

    /**
     * The state is stored before the footer is toggled, because the footer's bind reads it. The
     * footer is reported as inserted, removed or changed at the last position.
     */
    public void setFooter(boolean hasFooter, boolean isLoading, boolean showEmpty, int totalFiltered) {
        this.showEmpty = showEmpty;
        this.isLoading = isLoading;
        this.totalCount = totalFiltered;
        super.setHasFooter(hasFooter, true);
    }

    @Override
    public void onBindLoadMore(BaseViewHolder holder) {
        // The cast holds because createLoadMoreViewHolder builds only FooterViewHolder. setState
        // must run before bind, since bind reads the copied fields.
        super.onBindLoadMore(holder);
        FooterViewHolder footerHolder = ((FooterViewHolder) holder);
        footerHolder.setState(isLoading, showEmpty, totalCount);
        // The footer has no item, so it binds with null and position -1.
        footerHolder.bind(null, -1);
    }

    @Override
    public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new FooterViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), onFooterClick, onInviteClick);
    }

    private static class FooterViewHolder extends BaseViewHolder<Void> {

        CardItemBinding binding;
        boolean isLoading;
        boolean showBadge;
        int count;

        FooterViewHolder(CardItemBinding binding, View.OnClickListener onFooterClick, View.OnClickListener onInviteClick) {
            super(binding.getRoot());
            this.binding = binding;
            // The card starts the invite action, and the action button the footer action.
            binding.cardView.setOnClickListener(onInviteClick);
            binding.actionButton.setOnClickListener(onFooterClick);
        }

        @Override
        public void bind(Void item, int position) {
            // The spinner container shows only while loading. The count card shows only when the
            // count is above zero, and the second label and separator show only when showBadge is
            // set.
            binding.containerView.setVisibility(isLoading ? View.VISIBLE : View.GONE);

            binding.cardView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.labelSecondView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
            binding.separatorView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

            // The count is drawn as text in accent colour at 14sp, converted to pixels. It is set
            // as a 20dp square drawable at the right end of labelView; a count of 7 draws "7".
            LetterShapeDrawable drawable = LetterShapeDrawable.builder().config()
                    .textColor(ContextCompat.getColor(itemView.getContext(), R.color.accent))
                    .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, itemView.getContext().getResources().getDisplayMetrics()))
                    .toBuildStep()
                    .build(count + "", 0);
            drawable.setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
            binding.labelView.setCompoundDrawables(null, null, drawable,null);
        }

        /**
         * Called by onBindLoadMore just before bind, so the views reflect the adapter's latest
         * setFooter values.
         */
        public void setState(boolean isLoading, boolean showEmpty, int totalCount) {
            this.isLoading = isLoading;
            // showEmpty drives the second label and the separator.
            this.showBadge = showEmpty;
            this.count = totalCount;
        }
    }
}
