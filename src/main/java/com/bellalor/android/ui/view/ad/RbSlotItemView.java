/*
 * Renders one ad slot item as a card and relays its lifecycle to a presenter. bind points the
 * impression tracker at the item, hands the slot context and tracker to the presenter, then fills
 * the card from the item's colors and texts. Window attach, detach and visibility changes go to
 * the same presenter, and release detaches it on demand. The binding only exists once inflation
 * finishes, so bind must come after onFinishInflate.
 */
package com.bellalor.android.ui.view.ad;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.App;
import com.bellalor.android.data.local.AdSlotContext;
import com.bellalor.android.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.android.databinding.RbSlotItemBinding;
import com.bellalor.android.ui.activity.WebViewActivity;
import com.bellalor.android.util.Analytics.tracking.TrackingUtils;
import com.bellalor.android.util.StringUtils;

public class RbSlotItemView extends CardRelativeLayout {

    /**
     * Created once per view and reused across binds; setSlot switches the item it reports on.
     */
    TrackingUtils.ImpressionTracker impressionTracker;

    RbSlotPresenter presenter;

    RbSlotItemBinding binding;

    public RbSlotItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RbSlotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no tracker or presenter is created, so bind and release would fail
        // there. The lifecycle callbacks skip the missing presenter.
        if (isInEditMode()) return;
        impressionTracker = new TrackingUtils.ImpressionTracker();
        presenter = new RbSlotPresenter(this);
    }

    /**
     * A null statistics list or no "click" entry skips the call; the web page opens either way,
     * loading the item's URL and titled with the ad header.
     */
    private void handleAdClick(RbSlotResponse item, View view) {
        // Send the first "click" tracking statistic before opening the ad page
        if (item.getStatistics() != null) {
            item.getStatistics().stream()
                    .filter(statistic -> "click".equals(statistic.getType()))
                    .findFirst()
                    .ifPresent(statistic -> com.my.target.common.h_2.b(statistic.getUrl(), App.getContext()));
        }
        WebViewActivity.start(getContext(), item.getUrl(), item.getAdHeader());
    }

    /**
     * Colors are parsed from the item's strings by StringUtils.parseColor. The card background,
     * button tint and button text are set on every bind, whether or not the matching strings are
     * present.
     */
    private void setupView(final RbSlotResponse item) {
        binding.getRoot().setCardBackgroundColor(StringUtils.parseColor(item.getBackground()));

        if (!StringUtils.isEmpty(item.getLogo())) {
            binding.logo.setVisibility(VISIBLE);
            binding.logo.loadImage(item.getLogo(), false, 0);
        } else {
            // The logo collapses fully when absent, whereas header and text below turn INVISIBLE
            // and keep their space in the layout.
            binding.logo.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(item.getAdHeader())) {
            binding.header.setVisibility(VISIBLE);
            binding.header.setText(item.getAdHeader());
            binding.header.setTextColor(StringUtils.parseColor(item.getAdHeaderColor()));
        } else {
            binding.header.setVisibility(INVISIBLE);
        }


        if (!StringUtils.isEmpty(item.getAdText())) {
            binding.text.setVisibility(VISIBLE);
            binding.text.setText(item.getAdText());
            binding.text.setTextColor(StringUtils.parseColor(item.getAdTextColor()));
        } else {
            binding.text.setVisibility(INVISIBLE);
        }

        binding.button.setBackgroundTintList(ColorStateList.valueOf(StringUtils.parseColor(item.getButtonBg())));
        binding.button.setTextColor(StringUtils.parseColor(item.getButtonTextColor()));
        binding.button.setText(item.getButtonText());

        // The lambda captures this item, so each bind replaces the listener and a click always
        // acts on the latest bound item.
        binding.button.setOnClickListener(v -> handleAdClick(item, v));
    }

    public void release() {
        presenter.onDetach();
    }

    /**
     * The tracker gets the item before the presenter receives it, so it already holds this slot
     * when the presenter starts using it.
     */
    public void bind(final RbSlotResponse item, AdSlotContext ac) {
        impressionTracker.setSlot(item);
        presenter.bind(ac, impressionTracker);
        setupView(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) presenter.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) presenter.onDetach();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds to the children already inflated into this view; binding stays null until this
        // runs.
        binding = RbSlotItemBinding.bind(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (presenter != null) presenter.onWindowVisibilityChanged(visibility);
    }
}
