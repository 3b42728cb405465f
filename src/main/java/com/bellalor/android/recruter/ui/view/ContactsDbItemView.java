/*
 * Shows the recruiter's contacts-database access by reading the cached recruiter status and
 * balance in setup and switching the description, limit text, days ring and buy button from them.
 * The layout is inflated and its views are bound once in initView, and every later change goes
 * through setup. setup is run again by setLoading(false), by setSelectable, and by a packet
 * listener that is registered with the chat socket manager only while the card is attached to a
 * window.
 */
package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellalor.android.R;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

/**
 * Card with the recruiter's contacts-database access: the access period, the contact views left and
 * a ring of the days left, or the offer text with a buy button when no access is active.
 */
public class ContactsDbItemView extends CardView {
    protected TextView descriptionView;
    public Button button;
    protected TextView limitView;
    protected ProgressBar progressBar;
    protected TextView daysView;
    protected FrameLayout progressContainer;
    protected View loadingView;
    public View actionView;
    /**
     * Read by setup; while false the buy button stays hidden in every branch.
     */
    boolean selectable = true;

    public ContactsDbItemView(Context context) {
        super(context);
        initView();
    }

    public ContactsDbItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindViews(View view) {
        actionView = view.findViewById(R.id.content_layout);
        descriptionView = view.findViewById(R.id.description_textView);
        button = view.findViewById(R.id.buy_button);
        limitView = view.findViewById(R.id.limit_textView);
        progressBar = view.findViewById(R.id.circular_progressbar);
        daysView = view.findViewById(R.id.days_text_view);
        progressContainer = view.findViewById(R.id.circular_progressbar_container);
        loadingView = view.findViewById(R.id.loading_progress);
    }

    void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.recruiter_contacts_db_item, this);
        // MarginLayoutParams are set here so that the two casts below, which add 4 dp top and
        // bottom margins, do not fail.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // In the layout editor only the inflated layout is shown; the fields stay null, so setup
        // must not run there.
        if (isInEditMode()) return;

        bindViews(this);
        setCardElevation(ViewUtils.dpToPx(2));
        setUseCompatPadding(true);
        ((MarginLayoutParams) getLayoutParams()).topMargin = ViewUtils.dpToPx(4);
        ((MarginLayoutParams) getLayoutParams()).bottomMargin = ViewUtils.dpToPx(4);
    }

    /**
     * fromEvent selects the short branch, which shows only the offer text when no free step packet
     * exists. It is otherwise only logged.
     */
    public void setup(boolean fromEvent) {
        RecruiterStatusResponse status = LocalCache.getRecruiterStatus();
        RecruiterBalance balance = LocalCache.getRecruiterBalance();
        // Without both cached objects the card keeps whatever it showed before.
        if (status == null || balance == null) {
            Logger2.info("ContactsDbItemView", "recruiter status or balance == null " + fromEvent);
            return;
        }
        boolean expired = balance.isOnlyLastViewPacketSet();
        boolean active = balance.hasFreeStepPacket();
        // activePacket is true when either flag is set, so an expired packet still gets the period
        // and the days ring.
        boolean activePacket = (expired || active);
        String titleText = null;

        // titleText stays null when the status has no access info, and the description is then set
        // to null.
        RecruiterStatusResponse.ViewsAccessInfo viewsAccessInfo = status.viewsAccessInfo;
        if (viewsAccessInfo != null) {
            titleText = viewsAccessInfo.description;
        }

        // In this branch the button label is not touched, so it keeps the text from the last full
        // setup.
        if (fromEvent && !active) {
            descriptionView.setText(titleText);
            limitView.setVisibility(GONE);
            progressContainer.setVisibility(GONE);
            button.setVisibility(selectable ? VISIBLE : GONE);
        } else {
            // The label reads "reconnect" for an expired packet and "buy" otherwise.
            button.setText(expired ? R.string.reconnect : R.string.buy);
            // The button is visible only if buying is allowed here (the card is selectable) and
            // the packet is either not active or expired.
            button.setVisibility(selectable && (!active || expired) ? VISIBLE : GONE);
            limitView.setVisibility(active ? VISIBLE : GONE);
            progressContainer.setVisibility(activePacket ? VISIBLE : GONE);

            if (activePacket) {
                // This is dereferenced without a check, so whenever either flag is set the balance
                // is expected to hold a last view-access packet.
                GroupPacket packet = balance.lastViewAccessGroupPacket;
                descriptionView.setText(packet.formatPeriod(false));

                if (active) {
                    // If the step has no "contact_view" limit, limitView is still shown but keeps
                    // its previous text.
                    GroupPacket.Limit limit = packet.currentStep.findLimit("contact_view");
                    if (limit != null) {
                        limitView.setText(getContext().getString(R.string.contacts_on, limit.left, limit.initial));
                    }
                    // Share of the remaining days in the whole packet period, in percent
                    int Value = (int) ((float) packet.leftDaysCount / (float) packet.daysCount * 100);
                    progressBar.setProgress(Value);
                    daysView.setText(String.valueOf(packet.leftDaysCount));
                } else {
                    // An expired packet without a free step shows an empty ring and 0 days.
                    progressBar.setProgress(0);
                    daysView.setText(String.valueOf(0));
                }

            } else {
                descriptionView.setText(titleText);
            }
        }
    }

    /**
     * While loading, a spinner stands in for the content; once done, the content is bound from the
     * cache.
     */
    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        actionView.setVisibility(loading ? INVISIBLE : VISIBLE);
        if (!loading) setup(false);
    }

    /**
     * A card that is not selectable never shows the buy button.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        setup(false);
    }

    /**
     * The listener holds this view, so it must be removed on detach to keep the singleton manager
     * from calling setup on a detached card.
     */
    ChatSocketManager.RecruiterPacketsListener balanceListener = new ChatSocketManager.RecruiterPacketsListener() {
        @Override
        public void onPacketsAdded(RecruiterBalance balance, GroupPacket activePacket, GroupPacket pendingPacket) {
            // The card refreshes only when a balance group is cached; setup itself reads the
            // status and balance again from the cache.
            if (LocalCache.getRecruiterBalanceGroup() != null) {
                setup(false);
            }
        }

        @Override
        public void onPacketsRemoved(RecruiterBalance balance, GroupPacket activePacket, GroupPacket pendingPacket) {

        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so each attach adds the listener once.
        ChatSocketManager.getInstance().addRecruiterListener(balanceListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChatSocketManager.getInstance().removeRecruiterListener(balanceListener);
    }
}
