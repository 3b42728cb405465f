/*
 * Shows a server-supplied ad slot from an RbSlotResponse in an XML-inflated card whose colors,
 * text and images all come from the response. onFinishInflate binds the layout. bind stores the
 * paging state and gives the response to the click tracker and the presenter. setupView fills the
 * views and wires the action button. A tap sends the first "click" statistic, logs an ad-block
 * event with the stored cursor and total, and opens the response URL in WebViewActivity. The
 * window callbacks forward to the presenter, which is null in edit mode, hence the null checks.
 */
package com.bellalor.android.candidate.ui.view.ad;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.core.App;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.util.TextHelper;

import app.databinding.SlotItemBinding;

import presenter.AdPresenter;

import events.AdEvent;

import events.CandidateEvents;

import app.ads.AdsHelper;

public class RbSlotItemView extends CardRelativeLayout {
    /**
     * Set in onFinishInflate, so setupView needs the view to have been inflated from XML.
     */
    SlotItemBinding binding;

    /**
     * Set by bind and read by onCtaClick for the cursor and total it logs.
     */
    PagedListState pageData;
    AdEvent.AdEventData clickTracker;
    AdPresenter adPresenter;

    public RbSlotItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RbSlotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        if (isInEditMode()) return;
        clickTracker = new AdEvent.AdEventData();
        adPresenter = new AdPresenter(this);

    }

    /**
     * An exact, case-sensitive match. A null type gives false instead of throwing.
     */
    private static boolean isClickStatistic(RbSlotResponse.Statistic statistic) {
        return "click".equals(statistic.getType());
    }

    private static void sendStatistic(RbSlotResponse.Statistic statistic) {
        AdsHelper.trackEvent(statistic.getUrl(), App.getInstance());
    }

    /**
     * Only the first "click" statistic is sent, even when there are several. With a null or empty
     * list, the handler goes straight to logging and opening the page.
     */
    private void onCtaClick(RbSlotResponse response, View v) {
        if (response.getStatistics() != null) {


            response.getStatistics().stream().filter(statistic -> isClickStatistic(statistic)).findFirst().ifPresent(statistic -> sendStatistic(statistic));

        }
        CandidateEvents.logAdblockEvent(AdEvent.createEvent(clickTracker, pageData.cursor, pageData.total, false, true));
        WebViewActivity.start(getContext(), response.getUrl(), response.getAdHeader());
    }

    private void setupView(RbSlotResponse response) {
        // The background, and later the button's tint, text color and text, are always taken from
        // the response through parseColorSafe, with no fallback check here.
        binding.getRoot().setCardBackgroundColor(TextHelper.parseColorSafe(response.getBackground()));
        // A missing logo sets the image to GONE, so it takes no space. A missing header or text
        // sets its view to INVISIBLE, so the space it reserves stays in place.
        if (!TextHelper.isEmpty2(response.getLogo())) {
            binding.photoImage.setVisibility(View.VISIBLE);
            binding.photoImage.loadImage(response.getLogo(), false, 0);
        } else {
            binding.photoImage.setVisibility(View.GONE);
        }

        if (!TextHelper.isEmpty2(response.getAdHeader())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(response.getAdHeader());
            // The header color is applied only when a header is shown. The same holds for the text
            // color below.
            binding.titleText.setTextColor(TextHelper.parseColorSafe(response.getAdHeaderColor()));
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
        if (!TextHelper.isEmpty2(response.getAdText())) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(response.getAdText());
            binding.subtitleText.setTextColor(TextHelper.parseColorSafe(response.getAdTextColor()));
        } else {
            binding.subtitleText.setVisibility(View.INVISIBLE);
        }
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(TextHelper.parseColorSafe(response.getButtonBg())));
        binding.actionButton.setTextColor(TextHelper.parseColorSafe(response.getButtonTextColor()));
        binding.actionButton.setText(response.getButtonText());
        // The lambda captures this response. A later bind replaces the listener with one for the
        // new response.
        binding.actionButton.setOnClickListener((v) -> onCtaClick(response, v));
    }

    public void unbind() {
        adPresenter.onDetach();
    }

    public void bind(RbSlotResponse response, PagedListState pageData) {
        this.pageData = pageData;
        // The tracker gets the response before the presenter receives the tracker, and the views
        // are filled last.
        clickTracker.setResponse(response);

        adPresenter.bindData(pageData, clickTracker);
        setupView(response);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adPresenter is null when the constructor returned early in edit mode.
        if (adPresenter != null) adPresenter.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adPresenter != null) adPresenter.onDetach();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the inflated children once their XML has been inflated. binding stays null until
        // then.
        binding = SlotItemBinding.bind(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (adPresenter != null) adPresenter.onVisibilityChanged(visibility);
    }
}
