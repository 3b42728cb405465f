/*
 * Backs a recruiter list that mixes candidate cards, contact rows and an optional header.
 * getItemViewType sends NoOpLocalStore records to a contact row, and createItemViewHolder builds a
 * gallery card for every other view type. Both kinds of row hand the record stored as their view
 * tag to the single item click listener. The chat and invite listeners and the showActions flag
 * are captured when a card holder is created, so they must be set before the list first creates
 * views. updateStats drives the header, which shows either stats or the title.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import adapters.BaseListAdapter;

import app.ui.binding.GalleryCardBinding;
import app.experiments.ExperimentManager;
import app.pay.ContactsPurchaseFlow;
import app.recruiter.RecruiterActions;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.PluralRes;
import res.StringRes;

import com.bellalor.android.recruter.ui.activity.ChatActivity;
import com.bellalor.android.recruter.ui.view.ContactsDbItemView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.NoOpLocalStore;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.util.CountDownTimerCore;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

public class CandidateListAdapter extends BaseListAdapter<LocalRecord, CandidateListAdapter.BaseViewHolder<LocalRecord>> {

    /**
     * View type for contact rows; any other value from the base adapter produces a candidate card.
     */
    private static final int TYPE_CONTACT = 2;

    /**
     * Picks the analytics source passed to purchase and call actions ("cv_search" when true,
     * "jobs_candidates_views" otherwise) and is handed to each card holder at creation.
     */
    private final boolean showActions;
    private final ContactsPurchaseFlow actionHandler;
    /**
     * Read only when a card holder is created, so a later change does not reach cards already
     * built.
     */
    private View.OnClickListener chatClickListener;
    private View.OnClickListener inviteClickListener;
    /**
     * Read when a click fires rather than at bind time, so a change applies to existing cards; it
     * goes to the call action and into the chat Intent.
     */
    private String searchId;
    private CandidateViewsResponse.Meta stats;
    private boolean showStats;
    private String title;
    private ItemClickListener<LocalRecord> itemClickListener;

    public CandidateListAdapter(boolean showActions, ContactsPurchaseFlow actionHandler) {
        this.showActions = showActions;
        this.actionHandler = actionHandler;
    }

    /**
     * Casts the clicked view's tag back to the record set during binding; does nothing until
     * setItemClickListener has been called.
     */
    private void onContactClicked(View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
    }
    private void onCandidateClicked(View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
    }

    @Override
    public void setItemClickListener(ItemClickListener<LocalRecord> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Linear scan returning the first CandidateForRecruiter whose non-null candidateId matches.
     * Contact records are skipped, and a null item list or no match yields null.
     */
    public CandidateForRecruiter findCandidateById(String candidateId) {
        List<LocalRecord> items = getItems();
        if (items != null) {
            final int size = items.size();
            for (int i = 0; i < size; i++) {
                LocalRecord item = items.get(i);
                if (item instanceof CandidateForRecruiter) {
                    CandidateForRecruiter candidate = (CandidateForRecruiter) item;
                    if (candidate.candidateId != null && candidate.candidateId.equals(candidateId))
                        return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Matches by candidateId rather than by reference, so a different object with the same id
     * still finds the position. Any argument that is not a CandidateForRecruiter returns -1.
     */
    @Override
    public int indexOfItem(LocalRecord candidateForRecruiter) {
        if (candidateForRecruiter instanceof CandidateForRecruiter) {
            List<LocalRecord> items = getItems();
            if (items != null) {
                final int size = items.size();
                for (int i = 0; i < size; i++) {
                    LocalRecord item = items.get(i);
                    if (item instanceof CandidateForRecruiter
                            && ((CandidateForRecruiter) candidateForRecruiter).candidateId.equals(((CandidateForRecruiter) item).candidateId))
                        return i;
                }
            }
        }
        return -1;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Contact rows are built in code. Both the row and its actionView feed onContactClicked
        // through ViewUtils.
        if (viewType == TYPE_CONTACT) {
            ContactsDbItemView view = new ContactsDbItemView(parent.getContext());
            view.setUseCompatPadding(false);
            view.setClickable(true);
            ViewUtils.setWrappedClickListeners(v -> CandidateListAdapter.this.onContactClicked(v), view, view.actionView);
            return new ContactViewHolder(view);
        } else {
            // The card root routes its click to onCandidateClicked. The holder wires its inner
            // buttons itself, using the listeners current at this moment.
            GalleryCardBinding binding = GalleryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setClickable(true);
            binding.getRoot().setOnClickListener(v -> CandidateListAdapter.this.onCandidateClicked(v));
            return new CandidateViewHolder(binding, actionHandler, chatClickListener, inviteClickListener, showActions);
        }
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setChatClickListener(View.OnClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    public void setInviteClickListener(View.OnClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    /**
     * Stores the meta and flag, turns the header on or off with the flag, and then marks positions
     * 0 to getItemCount() as changed so bound rows rebind with the new values.
     */
    public void updateStats(CandidateViewsResponse.Meta stats, boolean showStats) {
        this.stats = stats;
        this.showStats = showStats;
        setHasHeader(showStats);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * NoOpLocalStore records become contact rows; every other record keeps the base adapter's
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        LocalRecord l = getItem(position);
        if (l instanceof NoOpLocalStore) return TYPE_CONTACT;
        return super.getItemViewType(position);
    }

    /**
     * The header has no record of its own (bind receives null), so the adapter's current title,
     * stats and flag are pushed into the holder before each bind.
     */
    @Override
    public void onBindHeaderDefault(BaseListAdapter.BaseViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.setData(title, stats, showStats);
        headerViewHolder.bind(null, holder.getAdapterPosition());
    }

    /**
     * showStats at creation time picks either the stats layout with its three TwoTextViews or the
     * title layout, whose root bind casts to TextView.
     */
    @Override
    public BaseListAdapter.BaseViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(ViewUtils.inflate(viewGroup, showStats ? LayoutRes.header_stats : LayoutRes.header_title));
    }

    /**
     * Tags actionView with the record so that a click on it can hand the record to the item
     * listener.
     */
    private static class ContactViewHolder extends BaseViewHolder<LocalRecord> {

        ContactViewHolder(ContactsDbItemView v) {
            super(v);
        }

        @Override
        public void bind(LocalRecord record, int position) {
            ((ContactsDbItemView) this.itemView).actionView.setTag(record);
            ((ContactsDbItemView) this.itemView).setup(true);
        }
    }

    /**
     * Non-static so that click handlers can read the adapter's current searchId. It owns a
     * countdown timer that is cancelled on each rebind and on recycle. Without that, an old timer
     * would keep toggling the highlight views of a reused card.
     */
    class CandidateViewHolder extends BaseViewHolder<CandidateForRecruiter> {

        GalleryCardBinding binding;
        CountDownTimerCore countDownTimer;

        CandidateViewHolder(GalleryCardBinding binding, ContactsPurchaseFlow actionHandler, View.OnClickListener chatClickListener, View.OnClickListener inviteClickListener, boolean showActions) {
            super(binding.getRoot());
            this.binding = binding;

            // A tap on the professions area is forwarded to the card root, so it reaches
            // onCandidateClicked like a tap on the card.
            binding.linearLayout2.setOnClickListener(this::onRootClicked);

            binding.imageView6.setOnClickListener(v -> onOpenClicked(actionHandler, showActions, v));

            binding.imageView1.setOnClickListener(v -> onViewProfileClicked(actionHandler, showActions, v));

            binding.imageView2.setOnClickListener(chatClickListener);

            binding.textView5.setOnClickListener(inviteClickListener);
        }

        /**
         * Returns early when recruiter actions are restricted or the tagged candidate is blocked.
         * Otherwise it asks the purchase flow to open contacts and passes a callback that opens
         * chat for the tagged candidate.
         */
        private void onOpenClicked(ContactsPurchaseFlow actionHandler, boolean showActions, View v) {
            if (RecruiterActions.isRestricted()) return;
            final CandidateForRecruiter candidate = (CandidateForRecruiter) v.getTag();
            if (candidate != null) {
                if (RecruiterActions.isBlocked(candidate)) return;
                actionHandler.openContacts(getActivity(), candidate, showActions ? "cv_search" : "jobs_candidates_views", true, c -> openChat(candidate, c));
            }
        }

        /**
         * Skipped while actions are restricted. Otherwise it delegates with the tagged candidate,
         * searchId, the "candidateslist" origin and the source chosen by showActions.
         */
        private void onViewProfileClicked(ContactsPurchaseFlow actionHandler, boolean showActions, View v) {
            if (!RecruiterActions.isRestricted())
                RecruiterActions.callCandidate(getActivity(), actionHandler, (CandidateForRecruiter) v.getTag(), true, searchId, "candidateslist", showActions ? "cv_search" : "jobs_candidates_views");
        }

        private void onDetailsClicked(View v) {
            itemView.performClick();
        }

        private void onRootClicked(View v) {
            itemView.performClick();
        }

        /**
         * Starts ChatActivity with the candidate id, a fixed "candidateslist" origin and the
         * adapter's searchId. It uses the application context from App, so it relies on
         * getActivity() to launch it.
         */
        private void openChat(CandidateForRecruiter candidateForRecruiter, CandidateForRecruiter c) {
            getActivity().startActivity(new Intent(App.getInstance(), ChatActivity.class)
                    .putExtra("EXTRA_USER_ID", candidateForRecruiter.candidateId)
                    .putExtra("EXTRA_OPEN_FROM", "candidateslist")
                    .putExtra("EXTRA_ANL_CV_SEARCH_ID", searchId));
        }

        /**
         * Cancels the highlight timer so a recycled card stops receiving ticks.
         */
        @Override
        public void onRecycled() {
            super.onRecycled();
            if (countDownTimer != null) countDownTimer.cancel();
        }

        @Override
        public void bind(CandidateForRecruiter entry, int pos) {

            // Each clickable child carries the entry as its tag, which the click handlers cast
            // back.
            ViewUtils.setTagOnViews(entry, binding.imageView6, binding.imageView1, binding.imageView2, binding.textView5);

            binding.imageView6.setVisibility(entry.isChatAllowed() ? View.VISIBLE : View.GONE);
            binding.imageView1.setVisibility(entry.isActiveCandidate() ? View.VISIBLE : View.GONE);
            binding.imageView5.setVisibility(entry.videoResume == null ? View.GONE : View.VISIBLE);

            CandidateForRecruiter.PurchaseStatus s = entry.getPurchaseStatus();
            // Locked means not bought or purchase in progress, and it controls photo blur, the
            // lock badge and the invite button. Example: IN_PROGRESS gives locked with in-progress
            // icons and text, while BOUGHT gives unlocked and shows linearLayout.
            boolean isLocked = s == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS || s == CandidateForRecruiter.PurchaseStatus.NOT_BOUGHT;

            // Without a video resume the avatar goes through the blur loader; with one it goes
            // through the plain avatar loader. Both loaders receive isLocked and tolerate a
            // missing avatar by passing null.
            if (entry.videoResume == null)
                ImageLoader.loadUrlWithBlur(binding.photoView, entry.avatar != null ? entry.avatar.small : null, isLocked);
            else
                ImageLoader.loadAvatar(binding.photoView, entry.avatar != null ? entry.avatar.small : null, isLocked);

            binding.textView6.setText(AuthDelegate.getCandidateName(entry));
            binding.textView4.setText(entry.caption);

            binding.textView1.setText(entry.getCertificatesLabel());
            binding.textView1.setVisibility(TextHelper.isEmpty2(entry.getCertificatesLabel()) ? View.GONE : View.VISIBLE);

            binding.textView2.setText(RecruiterActions.buildCandidateSummary(itemView.getContext(), entry));

            // Chips are rebuilt on every bind because the holder is reused; without removeAllViews
            // a recycled card would pile up chips from earlier entries.
            binding.linearLayout2.removeAllViews();
            if (entry.hasPrefProfessions()) {
                binding.linearLayout2.setVisibility(View.VISIBLE);
                for (Profession profession : entry.professions) {
                    ViewGroup phView = (ViewGroup) ViewUtils.inflate(binding.linearLayout2, LayoutRes.item_profession);
                    // setOnClickListener on the next line marks the view clickable again, so chip
                    // taps still reach onDetailsClicked and, through it, the card root.
                    phView.setClickable(false);
                    phView.setOnClickListener(this::onDetailsClicked);
                    ((TextView) phView.findViewById(IdRes.profession_text)).setText(profession.getDisplayTitle());
                    binding.linearLayout2.addView(phView);
                }
            } else {
                binding.linearLayout2.setVisibility(View.GONE);
            }

            RecruiterActions.bindStatusBadge(binding.textView3, entry);

            // The lock badge appears only over a present small avatar and only while locked; its
            // icon depends on whether the purchase is in progress.
            if (entry.avatar != null && entry.avatar.small != null) {
                binding.imageView4.setImageResource(s == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS ? DrawableRes.ic_locked_in_progress : DrawableRes.ic_locked);
                binding.imageView4.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            } else {
                binding.imageView4.setVisibility(View.GONE);
            }

            binding.linearLayout.setVisibility(s == CandidateForRecruiter.PurchaseStatus.BOUGHT ? View.VISIBLE : View.GONE);

            binding.textView5.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            // The enabled state comes from an experiment flag and does not depend on visibility.
            binding.textView5.setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
            if (s == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
                binding.textView5.setText(StringRes.invite_in_progress);
                binding.textView5.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_invite_in_progress, 0, 0, 0);
            } else {
                binding.textView5.setText(StringRes.invite);
                binding.textView5.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_invite, 0, 0, 0);
            }

            // Cancels the timer from the previous entry before a new one may be started.
            if (countDownTimer != null) countDownTimer.cancel();
            final long highlightedSeconds = entry.getHighlightedSeconds();
            if (highlightedSeconds > 0) {
                // Remaining time is the highlight end in seconds minus the NTP-based current time.
                // Example: end 1000 and now 940 give 60 s, so each one-second tick shows the
                // highlight, and onFinish hides it after about a minute.
                final long duration = highlightedSeconds - TimeUtils.getNtpTimeSeconds();
                countDownTimer = new CountDownTimerCore(duration * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.frameLayout2.setVisibility(View.VISIBLE);
                        binding.imageView3.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(boolean isFinished) {
                        binding.frameLayout2.setVisibility(View.GONE);
                        binding.imageView3.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                binding.frameLayout2.setVisibility(View.GONE);
                binding.imageView3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Title, stats and flag are set by setData before each bind and are read only there.
     */
    private static class HeaderViewHolder extends BaseViewHolder<LocalRecord> {
        String title;
        CandidateViewsResponse.Meta stats;
        boolean showStats;
        TwoTextView responsesView;
        TwoTextView viewsView;
        TwoTextView contactsView;

        HeaderViewHolder(View v) {
            super(v);
            responsesView = (TwoTextView) v.findViewById(IdRes.responses_view);
            viewsView = (TwoTextView) v.findViewById(IdRes.views_view);
            contactsView = (TwoTextView) v.findViewById(IdRes.contacts_view);
        }

        @Override
        public void bind(LocalRecord object, int position) {
            // In stats mode the views stay unchanged when stats or stats.current is null. The
            // views count uses a plural resource keyed by totalViews, and the other two labels are
            // lowercased.
            if (showStats) {
                if (stats != null && stats.current != null) {
                    responsesView.setTitles(stats.current.responses + "", App.getInstance().getString(StringRes.responses_label).toLowerCase());
                    viewsView.setTitles(stats.current.totalViews + "", App.getInstance().getResources().getQuantityString(PluralRes.views, stats.current.totalViews, stats.current.totalViews));
                    contactsView.setTitles(stats.current.contacts + "", App.getInstance().getString(StringRes.contacts_label).toLowerCase());
                }
            } else {
                ((TextView) itemView).setText(title);
            }
        }

        void setData(String title, CandidateViewsResponse.Meta stats, boolean showStats) {
            this.title = title;
            this.stats = stats;
            this.showStats = showStats;
        }
    }

    /**
     * Two-button row configured once in its constructor, whose bind does nothing. With
     * includeQuickReply the primary button gets the reply text and the second button is shown;
     * otherwise the second button is hidden.
     */
    public static class ButtonsViewHolder extends BaseViewHolder {

        public ButtonsViewHolder(View v, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2, boolean includeQuickReply) {
            super(v);

            Button btn1 = (Button) v.findViewById(IdRes.primary_button);
            Button btn2 = (Button) v.findViewById(IdRes.quick_reply_button);

            if (includeQuickReply) {
                btn1.setText(StringRes.primary_with_reply);
                btn2.setVisibility(View.VISIBLE);
            } else {
                btn1.setText(StringRes.primary);
                btn2.setVisibility(View.GONE);
            }

            btn1.setOnClickListener(onClickListener1);
            btn2.setOnClickListener(onClickListener2);
        }

        @Override
        public void bind(Object object, int position) { }
    }

    /**
     * Narrows the base holder to LocalRecord subtypes so that every holder here shares one generic
     * bound.
     */
    public abstract static class BaseViewHolder<T extends LocalRecord> extends BaseListAdapter.BaseViewHolder<T> {

        protected BaseViewHolder(View v) {
            super(v);
        }
    }
}
