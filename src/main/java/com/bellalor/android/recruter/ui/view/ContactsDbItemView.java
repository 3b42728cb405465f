package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellalor.android.R;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.util.ViewUtils;

/**
 * Card with the recruiter's contacts-database access: the access period, the contact views left and
 * a ring of the days left, or the offer text with a buy button when no access is active.
 */
public class ContactsDbItemView extends CardView {
    TextView descriptionView;
    TextView limitView;
    ProgressBar progressBar;
    TextView daysView;
    View progressContainer;
    View loadingView;
    public Button button;
    public View actionView;
    boolean selectable = true;

    public ContactsDbItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.recruiter_contacts_db_item, this);
        // MarginLayoutParams are set here so callers can cast them to assign margins.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionView = findViewById(R.id.content_layout);
        descriptionView = findViewById(R.id.description_textView);
        limitView = findViewById(R.id.limit_textView);
        progressBar = findViewById(R.id.circular_progressbar);
        daysView = findViewById(R.id.days_text_view);
        progressContainer = findViewById(R.id.circular_progressbar_container);
        loadingView = findViewById(R.id.loading_progress);
        button = findViewById(R.id.buy_button);
        setCardElevation(ViewUtils.dpToPx(2));
        setUseCompatPadding(true);
        ((MarginLayoutParams) getLayoutParams()).topMargin = ViewUtils.dpToPx(4);
        ((MarginLayoutParams) getLayoutParams()).bottomMargin = ViewUtils.dpToPx(4);
    }

    public void setup(boolean fromEvent) {
        RecruiterStatusResponse status = LocalCache.getRecruiterStatus();
        RecruiterBalance balance = LocalCache.getRecruiterBalance();
        // Without status or balance data nothing is updated.
        if (status == null || balance == null) return;
        boolean active = balance.hasFreeStepPacket();
        boolean expired = balance.isOnlyLastViewPacketSet();
        String titleText = status.viewsAccessInfo != null ? status.viewsAccessInfo.description : null;

        // On this path the buy button is shown without the packet checks, and no dates are shown.
        if (fromEvent && !active) {
            descriptionView.setText(titleText);
            limitView.setVisibility(GONE);
            progressContainer.setVisibility(GONE);
            button.setVisibility(selectable ? VISIBLE : GONE);
            return;
        }
        button.setText(expired ? R.string.reconnect : R.string.buy);
        button.setVisibility(selectable && (!active || expired) ? VISIBLE : GONE);
        limitView.setVisibility(active ? VISIBLE : GONE);
        progressContainer.setVisibility(active || expired ? VISIBLE : GONE);
        if (!active && !expired) {
            descriptionView.setText(titleText);
            return;
        }
        GroupPacket packet = balance.lastViewAccessGroupPacket;
        descriptionView.setText(packet.formatPeriod(false));
        if (active) {
            // If no "contact_view" limit exists, limitView keeps its previous text.
            GroupPacket.Limit limit = packet.currentStep.findLimit("contact_view");
            if (limit != null) {
                limitView.setText(getContext().getString(R.string.contacts_on, limit.left, limit.initial));
            }
            // Share of the remaining days in the whole packet period, in percent.
            progressBar.setProgress((int) ((float) packet.leftDaysCount / (float) packet.daysCount * 100));
            daysView.setText(String.valueOf(packet.leftDaysCount));
        } else {
            // An ended packet shows an empty ring and zero days.
            progressBar.setProgress(0);
            daysView.setText(String.valueOf(0));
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

    ChatSocketManager.RecruiterPacketsListener packetsListener = new ChatSocketManager.RecruiterPacketsListener() {
        @Override
        public void onPacketsAdded(RecruiterBalance recruiterBalance, GroupPacket packet, GroupPacket lastViewAccessGroupPacket) {
            // Refresh only when a contacts packet exists.
            if (LocalCache.getRecruiterBalanceGroup() != null) {
                setup(false);
            }
        }

        @Override
        public void onPacketsRemoved(RecruiterBalance recruiterBalance, GroupPacket packet, GroupPacket lastViewAccessGroupPacket) {
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ChatSocketManager.getInstance().addRecruiterListener(packetsListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChatSocketManager.getInstance().removeRecruiterListener(packetsListener);
    }
}
