/*
 * Shows one native ad as an elevated card and reports two analytics events per ad slot.
 * buildLayout assembles a RelativeLayout of label, divider, title, domain, icon, description,
 * media area and button. bind stores the ad and its AdSlotData, fills the views through setupView
 * and passes the card to the ad. A shown event goes out the first time the window turns visible. A
 * viewed event goes out once at least half the card stays on screen until a 1000 ms timer
 * finishes, and the timer and both once-only flags live on AdSlotData.
 */
package com.bellalor.android.ui.view.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.AdCardLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AdSlotData;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.CountdownTimer;
import com.bellalor.android.util.StringUtils;
import com.my.target.c7.b;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.PromoCardRecyclerView;

public class AdItemView extends AdCardLayout{
	TextView adLabel;
	RelativeLayout contentLayout;
	TextView titleView;
	TextView domainView;
	IconAdView iconView;
	TextView descriptionView;
	MediaAdView mediaView;
	MaterialButton ctaButton;

	RelativeLayout.LayoutParams domainParams;
	/**
	 * Kept as a field because setupView rearranges the description's rules and top margin on every
	 * bind.
	 */
	RelativeLayout.LayoutParams descriptionParams;

	PromoCardRecyclerView promoRecycler;

	/**
	 * Both are set together in bind and are null before it; the scroll and visibility hooks test
	 * slotData before touching either.
	 */
	b banner;
	AdSlotData slotData;

	// таймер, по истечению которого считаем что юзер просмотрел это объявление
	private static class ViewabilityTimer extends CountdownTimer {
		b banner;
		AdSlotData slotData;
		/**
		 * Captures the banner and slot at creation, so a finishing timer reports the slot it was
		 * started for regardless of later binds of the view.
		 */
		ViewabilityTimer(b banner, AdSlotData slotData) {
			super(1000, 1000);
			this.banner = banner;
			this.slotData = slotData;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish(boolean mm) {
			// viewTracked caps the viewed event at one per slot, even when the timer is restarted
			// after scrolling away and back. The call differs from the shown event only in its
			// fourth argument being true.
			if (this.slotData != null && !this.slotData.viewTracked) {
				this.slotData.viewTracked = true;
				AnalyticsTracker2.trackAdEvent(banner, slotData.slotIndex, slotData.placement, true, false);
			}
		}
	}

	// слушаем изменения скролла на экране и пересчитываем сколько видимо процентов на экране данного view из объявления
	ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
		// Runs on each scroll change while attached, and this inside the lambda is the card. At
		// 60% visible with no timer, one is created and started, and later scrolls at 70% leave it
		// running. A drop to 40% cancels and clears it, so coming back above half restarts the
		// full 1000 ms.
		if (slotData != null) {
			// если на экране видно не меньше половины объявления - стартуем таймер на секунду
			if (ViewUtils.getVisiblePercent(this) >= 50) {
				if (slotData.viewTimer == null) {
					slotData.viewTimer = new ViewabilityTimer(banner, slotData);
					slotData.viewTimer.start();
				}
			} else if (slotData.viewTimer != null) {
				slotData.viewTimer.cancel();
				slotData.viewTimer = null;
			}
		}
	};

	public AdItemView(Context context) {
		this(context, null);
	}

	public AdItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (isInEditMode())
			return;

		buildLayout();
	}

	private void buildLayout() {
		final Context context = getContext();

		// The card sets its own 11dp side and 4dp vertical margins; a parent that adds it with
		// explicit params replaces them.
		MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = ViewUtils.dpToPx(11);
		layoutParams.leftMargin = ViewUtils.dpToPx(11);
		layoutParams.topMargin = ViewUtils.dpToPx(4);
		layoutParams.bottomMargin = ViewUtils.dpToPx(4);
		setLayoutParams(layoutParams);
		setClickable(true);

		contentLayout = new RelativeLayout(getContext());
		contentLayout.setId(R.id.nativeads_ad_view);
		setCardElevation(3f);
		setUseCompatPadding(true);
		d(0, ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(10));
		setRadius(getContext().getResources().getDimension(R.dimen.feed_card_corners_radius));
		addView(contentLayout);

		adLabel = new TextView(context);
		RelativeLayout.LayoutParams adLabelLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		adLabel.setId(R.id.nativeads_advertising);
		adLabelLayoutParams.leftMargin = ViewUtils.dpToPx(16);
		adLabelLayoutParams.topMargin = ViewUtils.dpToPx(2);
		adLabelLayoutParams.bottomMargin = ViewUtils.dpToPx(6);
		adLabel.setText(R.string.ad);
		adLabel.setTextSize(12);
		adLabel.setTextColor(getResources().getColor(R.color.cyan_text3));
		contentLayout.addView(adLabel);
		adLabel.setLayoutParams(adLabelLayoutParams);

		// Разделитель между Ad и заголовком
		View viewDividerTop = new View(getContext());
		viewDividerTop.setId(R.id.dv);
		viewDividerTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider7));
		RelativeLayout.LayoutParams viewDividerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewUtils.dpToPx(1)
		);
		// BELOW adds the label's 6dp bottom margin to this -2dp top margin, so the divider sits
		// 4dp under the label.
		viewDividerParams.addRule(RelativeLayout.BELOW, R.id.nativeads_advertising);
		viewDividerParams.topMargin = ViewUtils.dpToPx(-2);
		contentLayout.addView(viewDividerTop);
		viewDividerTop.setLayoutParams(viewDividerParams);

		titleView = new TextView(context);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		titleView.setId(R.id.nativeads_title);
		titleLayoutParams.addRule(RelativeLayout.BELOW, R.id.dv);
		// Title and domain stop left of the 40dp icon, which sits at the right under the divider.
		// The id may name a view added later because RelativeLayout resolves rules at layout time.
		titleLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.nativeads_icon);

		titleLayoutParams.leftMargin = ViewUtils.dpToPx(16);
		titleLayoutParams.topMargin = ViewUtils.dpToPx(16);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxLines(2);
		titleView.setTextColor(getResources().getColor(R.color.black));
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		contentLayout.addView(titleView);
		titleView.setLayoutParams(titleLayoutParams);

		domainView = new TextView(context);
		domainParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		domainView.setId(R.id.nativeads_domain);
		domainParams.addRule(RelativeLayout.BELOW, R.id.nativeads_title);
		domainParams.addRule(RelativeLayout.LEFT_OF, R.id.nativeads_icon);
		domainParams.leftMargin = ViewUtils.dpToPx(16);
		domainParams.topMargin = ViewUtils.dpToPx(4);
		domainParams.bottomMargin = ViewUtils.dpToPx(8);
		domainView.setEllipsize(TextUtils.TruncateAt.END);
		domainView.setMaxLines(1);
		domainView.setTextColor(getResources().getColor(R.color.cyan_text));
		domainView.setTextSize(14);
		contentLayout.addView(domainView);
		domainView.setLayoutParams(domainParams);

		descriptionView = new TextView(context);
		descriptionParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		descriptionView.setId(R.id.nativeads_description);
		descriptionParams.addRule(RelativeLayout.BELOW, R.id.nativeads_domain);
		descriptionParams.leftMargin = ViewUtils.dpToPx(16);
		descriptionParams.rightMargin = ViewUtils.dpToPx(16);
		descriptionParams.topMargin = ViewUtils.dpToPx(8);
		descriptionParams.bottomMargin = ViewUtils.dpToPx(8);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		descriptionView.setMaxLines(2);
		descriptionView.setTextSize(14);
		descriptionView.setTextColor(getResources().getColor(R.color.black));
		contentLayout.addView(descriptionView);
		descriptionView.setLayoutParams(descriptionParams);

		iconView = new IconAdView(context);
		RelativeLayout.LayoutParams iconAdViewLpm = new RelativeLayout.LayoutParams(
				ViewUtils.dpToPx(40),
				ViewUtils.dpToPx(40)
		);
		iconView.setId(R.id.nativeads_icon);
		iconAdViewLpm.leftMargin = ViewUtils.dpToPx(8);
		iconAdViewLpm.rightMargin = ViewUtils.dpToPx(16);
		iconAdViewLpm.topMargin = ViewUtils.dpToPx(16);
		iconAdViewLpm.addRule(RelativeLayout.BELOW, R.id.dv);
		iconAdViewLpm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		contentLayout.addView(iconView);
		iconView.setLayoutParams(iconAdViewLpm);

		// mediaView
		mediaView = com.my.target.c7.d.a.b(getContext());
		mediaView.setId(R.id.nativeads_media_view);
		RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewUtils.dpToPx(152)
		);
		// Vertical chain: divider, title, domain, description, media, then button, each placed
		// BELOW the one before.
		mediaViewParams.addRule(RelativeLayout.BELOW, R.id.nativeads_description);
		mediaViewParams.topMargin = ViewUtils.dpToPx(8);
		mediaView.setLayoutParams(mediaViewParams);
		contentLayout.addView(mediaView);

		//ctaButton
		ctaButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
		RelativeLayout.LayoutParams ctaButtonLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewUtils.dpToPx(48)
		);
		ctaButton.setId(R.id.nativeads_call_to_action);
		ctaButtonLayoutParams.addRule(RelativeLayout.BELOW, R.id.nativeads_media_view);
		ctaButtonLayoutParams.leftMargin = ViewUtils.dpToPx(16);
		ctaButtonLayoutParams.topMargin = ViewUtils.dpToPx(16);
		ctaButtonLayoutParams.rightMargin = ViewUtils.dpToPx(16);
		ctaButtonLayoutParams.bottomMargin = ViewUtils.dpToPx(6);
		ctaButton.setGravity(Gravity.CENTER);
		ctaButton.setMaxEms(8);
		ctaButton.setLines(1);
		ctaButton.setEllipsize(TextUtils.TruncateAt.END);
		ctaButton.setTextColor(getResources().getColor(R.color.black_text));
		ctaButton.setTextSize(12);
		contentLayout.addView(ctaButton);

		ctaButton.setLayoutParams(ctaButtonLayoutParams);
	}

	/**
	 * Expects a prior bind, because banner is used without a null check. Removes the scroll hook
	 * and cancels a pending viewed timer, so a slot taken off screen cannot report a view
	 * afterwards; the flags on slotData are left as they are.
	 */
	public void unbind() {
		banner.unregisterView();
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		if (slotData != null && slotData.viewTimer != null) {
			slotData.viewTimer.cancel();
			slotData.viewTimer = null;
		}
	}

	/**
	 * banner and slotData are assigned before setupView and before nativeAd.o receives the card,
	 * so any hook firing from then on sees the new slot. A null from nativeAd.h() is logged by
	 * setupView and leaves the earlier content in place.
	 */
	public void bind(b nativeAd, AdSlotData slotData) {
		this.banner = nativeAd;
		this.slotData = slotData;
		setupView(nativeAd.h());
		nativeAd.o(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on each attach and removed on each detach. Visibility is measured only when a
		// scroll change is reported, so attaching alone never starts the timer.
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		if (slotData != null && slotData.viewTimer != null) {
			slotData.viewTimer.cancel();
			slotData.viewTimer = null;
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The shown event needs only the window turning visible, not any share of the card on
		// screen. shownTracked limits it to once per slot, and before bind slotData is null so
		// nothing is sent.
		if (visibility == VISIBLE) {
			if (slotData != null && !slotData.shownTracked) {
				slotData.shownTracked = true;
				AnalyticsTracker2.trackAdEvent(banner, slotData.slotIndex, slotData.placement, false, false);
			}
		}
	}

	public void setupView(com.my.target.c7.c.b promoBanner) {
		// On null the error is logged and each view keeps what the previous bind put there.
		if (promoBanner == null) {
			ErrorLogger.logException(new Exception("NativePromoBanner==null"));
			return;
		}

		// An empty value falls back to the same R.string.ad text that buildLayout set.
		adLabel.setText(TextUtils.isEmpty(promoBanner.f()) ? getResources().getString((R.string.ad)) : promoBanner.f());

		titleView.setText(promoBanner.n());

		// Takes the first non-empty of three banner values: with the first empty and the second
		// set, the second is shown. With all three empty the text is empty, which hides the row
		// below.
		domainView.setText(!TextUtils.isEmpty(promoBanner.j()) ? promoBanner.j()
				: !TextUtils.isEmpty(promoBanner.q()) ? promoBanner.q()
				: !TextUtils.isEmpty(promoBanner.t()) ? promoBanner.t()
				: "");

		descriptionView.setText(promoBanner.r());

		// без домена описание встаёт сразу под заголовок
		if (StringUtils.isBlank(domainView.getText())) {
			domainView.setVisibility(View.GONE);
			// descriptionParams is reused across binds, so each branch sets both of its rules.
			// Here the description also stops left of the icon, since without the domain row it
			// moves up into the icon's rows. The other branch clears that rule with 0.
			descriptionParams.addRule(RelativeLayout.BELOW, R.id.nativeads_title);
			descriptionParams.addRule(RelativeLayout.LEFT_OF, R.id.nativeads_icon);
			descriptionParams.topMargin = ViewUtils.dpToPx(4);
			descriptionView.setLayoutParams(descriptionParams);
		} else {
			domainView.setVisibility(View.VISIBLE);
			descriptionParams.topMargin = ViewUtils.dpToPx(2);
			descriptionParams.addRule(RelativeLayout.LEFT_OF, 0);//удаляем правило, если ранее было
			descriptionParams.addRule(RelativeLayout.BELOW, R.id.nativeads_domain);
			descriptionView.setLayoutParams(descriptionParams);

		}

		if (promoRecycler != null && promoRecycler.getParent() != null) {
			((ViewGroup) promoRecycler.getParent()).removeView(promoRecycler);
			promoRecycler = null;
		}

		ctaButton.setText(promoBanner.h());
		// The button is hidden when the ad gives no text for it, leaving the media area as the
		// last row.
		ctaButton.setVisibility(!TextUtils.isEmpty(promoBanner.h()) ? View.VISIBLE : View.GONE);
	}
}
