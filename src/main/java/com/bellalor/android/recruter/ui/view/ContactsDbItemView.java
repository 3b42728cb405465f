package com.bellalor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardLinearLayout;

import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.model.response.GroupPacket;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ViewUtils;

public class ContactsDbItemView extends CardLinearLayout {
    protected TextView titleView;
    protected TextView descriptionView;
    public Button buyButton;
    protected TextView limitView;
    protected ProgressBar progressBar;
    protected TextView daysView;
    protected FrameLayout progressContainer;

    public ContactsDbItemView(Context context) {
        super(context);
        initView();
    }

    public ContactsDbItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title_textView);
        descriptionView = view.findViewById(R.id.description_textView);
        buyButton = view.findViewById(R.id.buy_button);
        limitView = view.findViewById(R.id.limit_textView);
        progressBar = view.findViewById(R.id.circular_progressbar);
        daysView = view.findViewById(R.id.days_text_view);
        progressContainer = view.findViewById(R.id.circular_progressbar_container);
    }

    void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_buy_contacts_block_item, this);
        // MarginLayoutParams are set here so the casts below can assign the vertical margins.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        // In the layout editor the children stay unbound and no card elevation or margins are
        // applied.
        if (isInEditMode()) return;

        bindViews(this);
        setCardElevation(ViewUtils.dpToPx(2));
        setUseCompatPadding(true);
        ((MarginLayoutParams) getLayoutParams()).topMargin = ViewUtils.dpToPx(4);
        ((MarginLayoutParams) getLayoutParams()).bottomMargin = ViewUtils.dpToPx(4);
    }

    public void updateView(boolean fromEvent) {
        // Without status data nothing is updated. fromEvent goes into the log message to show
        // which path called.
        if (CandidateStore.recruiterStatusData == null) {
            ErrorLogger.log("ContactsDbItemView", "Cache.recruiterStatusData == null " + fromEvent);
            ErrorLogger.logException(new NullPointerException("ContactsDbItemView Cache.recruiterStatusData == null " + fromEvent));
            return;
        }
        boolean expired = CandidateStore.getPacketStatus().isExpired();
        boolean active = CandidateStore.getPacketStatus().isActive();
        // A packet counts for dates and progress whether it is active or expired.
        boolean activePacket = (expired || active);
        String titleText = null;

        RecruiterStatusResponse.ViewsAccessInfo viewsAccessInfo = CandidateStore.recruiterStatusData.viewsAccessInfo;
        if (viewsAccessInfo != null) {
            titleText = viewsAccessInfo.description;
        }

        // On this path the buy button is shown without checking canBuy, and the packet dates are
        // not shown.
        if (fromEvent && !active) {
            descriptionView.setText(titleText);
            limitView.setVisibility(GONE);
            progressContainer.setVisibility(GONE);
            buyButton.setVisibility(VISIBLE);
        } else {
            buyButton.setText(expired ? R.string.reconnect : R.string.buy);
            // The button is visible only if buying is allowed and the packet is either not active
            // or expired.
            buyButton.setVisibility(CandidateStore.recruiterStatusData.canBuy && (!active || expired) ? VISIBLE : GONE);
            limitView.setVisibility(active ? VISIBLE : GONE);
            progressContainer.setVisibility(activePacket ? VISIBLE : GONE);

            if (activePacket) {
                GroupPacket packet = CandidateStore.getPacketStatus().packet;
                long startDate = DateUtils.parseToMillis(packet.startDate);
                long endDate = DateUtils.parseToMillis(packet.endDate);
                descriptionView.setText(DateUtils.dateFormat.get().format(startDate) + " - " + DateUtils.dateFormat.get().format(endDate));

                if (active) {
                    // If no "contact_view" limit exists, limitView keeps its previous text.
                    GroupPacket.Limit limit = packet.limits.findLimit("contact_view");
                    if (limit != null) {
                        limitView.setText(String.format(getContext().getString(R.string.contacts_on), limit.count, limit.total));
                    }
                    // Share of the remaining days in the whole packet period, in percent
                    int Value = (int) ((float) CandidateStore.getPacketStatus().packet.daysLeft / (float) CandidateStore.getPacketStatus().packet.totalDays * 100);
                    progressBar.setProgress(Value);
                    daysView.setText(String.valueOf(CandidateStore.getPacketStatus().packet.daysLeft));
                } else {
                    // An expired packet shows an empty ring and zero days.
                    progressBar.setProgress(0);
                    daysView.setText(String.valueOf(0));
                }

            } else {
                descriptionView.setText(titleText);
            }
        }
    }

    EventBus.RecruiterEventListener balanceListener = new EventBus.RecruiterEventListener() {
        @Override
        public void onBalanceUpdated(RecruiterBalance balance, GroupPacket activePacket, GroupPacket pendingPacket) {
            // Refresh only when a packet exists, through the same path as a direct update with
            // fromEvent false.
            if (CandidateStore.getPacketStatus().packet != null) {
                updateView(false);
            }
        }

        @Override
        public void onBalanceChanged(RecruiterBalance balance, GroupPacket activePacket, GroupPacket pendingPacket) {

        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal on detach, so the listener is registered only while
        // the view is attached.
        EventBus.getInstance().addRecruiterListener(balanceListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().removeRecruiterListener(balanceListener);
    }
}
