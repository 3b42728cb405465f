/*
 * Shows a server-supplied ad slot from an RbSlotResponse in a card inflated from XML.
 * onFinishInflate binds the layout. bind stores the paging state and feeds the tracker and the
 * presenter. setupView then colors the card, sets the age text, the logo and the button, and wires
 * the button's click. A tap sends the response's first "click" statistic, logs an ad-block event
 * with the stored cursor and total, and opens the response URL in WebViewActivity. Window attach,
 * detach and visibility changes go to the presenter, which is null in edit mode, hence the null
 * checks.
 */
package com.bellalor.android.candidate.ui.view.ad;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardRelativeLayout;
import androidx.core.content.ContextCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.util.TextHelper;

import app.databinding.RbSlotItemBinding;

import app.resources3.ColorRes;
import app.resources3.StringRes;

import presenter.AdPresenter;

import events.AdEvent;

import events.CandidateEvents;

import app.util.ColorUtils;

import app.ads.AdsHelper;

public class RbSlot2ItemView extends CardRelativeLayout {
    /**
     * Set in onFinishInflate, so the view must come from XML inflation before bind can use it.
     */
    RbSlotItemBinding binding;

    /**
     * Set by bind and read by onCtaClick for the cursor and total it logs.
     */
    PagedListState pageData;
    AdEvent.AdEventData clickTracker;
    AdPresenter adPresenter;

    public RbSlot2ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RbSlot2ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * list, the handler goes straight to logging and opening the page. pageData comes from the
     * last bind.
     */
    private void onCtaClick(RbSlotResponse response, View v) {
        if (response.getStatistics() != null) {


            response.getStatistics().stream().filter(statistic -> isClickStatistic(statistic)).findFirst().ifPresent(statistic -> sendStatistic(statistic));

        }
        CandidateEvents.logAdblockEvent(AdEvent.createEvent(clickTracker, pageData.cursor, pageData.total, false, true));
        WebViewActivity.start(getContext(), response.getUrl(), response.getAdHeader());
    }

    private void setupView(RbSlotResponse response) {

        // Uses the response's background when one is given, otherwise the theme's cardBackground
        // color.
        if (!TextHelper.isEmpty2(response.getBackground())) {
            binding.getRoot().setCardBackgroundColor(TextHelper.parseColorSafe(response.getBackground()));
        } else {
            binding.getRoot().setCardBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.cardBackground));
        }

        // The text color is chosen from the background actually set on the card. A light background
        // gives secondaryText, anything else gives white.
        binding.titleText.setTextColor((ColorUtils.isLightColor(binding.getRoot().getCardBackgroundColor().getDefaultColor())) ? ContextCompat.getColor(getContext(), ColorRes.secondaryText) : Color.WHITE);
        // The age restriction from the response is put into the localized format string.
        binding.titleText.setText(String.format(getContext().getString(StringRes.ageRestrictionsFormat),response.getAgeRestrictions()));
        binding.logoImage.loadImage(response.getImg(), false, 0);

        // The button's tint, text color and text change only when the response supplies them.
        // Otherwise the button keeps what it already shows.
        if (!TextHelper.isEmpty2(response.getButtonBg())) {
            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(TextHelper.parseColorSafe(response.getButtonBg())));
        }
        if (!TextHelper.isEmpty2(response.getButtonTextColor())) {
            binding.actionButton.setTextColor(TextHelper.parseColorSafe(response.getButtonTextColor()));
        }

        if (!TextHelper.isEmpty2(response.getButtonText())) {
            binding.actionButton.setText(response.getButtonText());
        }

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
        binding = RbSlotItemBinding.bind(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (adPresenter != null) adPresenter.onVisibilityChanged(visibility);
    }
}
