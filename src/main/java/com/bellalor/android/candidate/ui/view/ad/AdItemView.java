/*
 * Shows a native ad slot as a card with a label, a divider, a title, a subtitle, a description, an
 * icon, a 152dp media view and a full-width call-to-action button, all laid out in code inside one
 * RelativeLayout. bind stores the AdSlot, gives it to the click tracker and the presenter, fills
 * the text from the slot's PromoBanner, and then registers this view with the slot. unbind undoes
 * that registration and detaches the presenter. Window attach, detach and visibility changes are
 * also passed to the presenter. setupView changes the description's layout params on every bind,
 * so the layout follows whether a subtitle is shown.
 */
package com.bellalor.android.candidate.ui.view.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;

import ad.views.AdViewFactory;

import app.resources3.AttrResIds;
import app.resources3.ColorRes;
import resources.DimenRes;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import presenter.AdPresenter;

import events.AdEvent;

import slot.AdSlot;

import promo.PromoBanner;

public class AdItemView extends CardView {

    /**
     * Set only by bind and read by unbind, so unbind needs an earlier bind.
     */
    AdSlot banner;

    RelativeLayout adContainer;
    TextView labelTextView;
    TextView titleTextView;   // [application name], [title]
    TextView subtitleTextView; // [age rating], [subtitle]
    TextView descriptionTextView; // [description]
    IconAdView iconAdView;
    MediaAdView mediaAdView; // [image]
    MaterialButton ctaButton;
    RelativeLayout.LayoutParams subtitleLayoutParams;
    /**
     * Kept as a field so setupView can change the description's anchor, LEFT_OF rule and top
     * margin on every bind.
     */
    RelativeLayout.LayoutParams descriptionLayoutParams;
    /**
     * Created once per view. bind gives it the current slot and hands it to the presenter.
     */
    AdEvent.AdEventData clickTracker;
    AdPresenter adPresenter;

    public AdItemView(Context context) {
        this(context, null);
    }

    public AdItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode the tracker, the presenter and all child views are skipped, and those
        // fields stay null.
        if (isInEditMode()) return;
        clickTracker = new AdEvent.AdEventData();
        adPresenter = new AdPresenter(this);
        initViews();
    }

    private void initViews() {
        Context context = getContext();

        // The card sets its own margin params: 11dp on each side and 4dp at the top and bottom.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ViewUtils.dpToPx(11);
        params.leftMargin =  ViewUtils.dpToPx(11);
        params.topMargin = ViewUtils.dpToPx(4);
        params.bottomMargin = ViewUtils.dpToPx(4);
        setLayoutParams(params);

        setClickable(true);

        adContainer = new RelativeLayout(getContext());
        adContainer.setId(ResourceIds.adContainer);
        setCardElevation(3f);
        // CardView then reserves room for the 3dp elevation shadow on every API level, in addition
        // to the 4dp top and 10dp bottom content padding set next.
        setUseCompatPadding(true);
        setContentPadding(0, ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(10));
        setRadius(getContext().getResources().getDimension(DimenRes.cardRadius));

        addView(adContainer);

        // [Реклама]
        labelTextView = new TextView(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelTextView.setId(ResourceIds.adLabel);
        params1.leftMargin = ViewUtils.dpToPx(16);
        params1.topMargin = ViewUtils.dpToPx(2);
        params1.bottomMargin = ViewUtils.dpToPx(6);
        labelTextView.setText(StringRes.adLabel);
        labelTextView.setTextSize(12.0f);
        labelTextView.setTextColor(getResources().getColor(ColorRes.secondaryText));
        adContainer.addView(labelTextView);
        labelTextView.setLayoutParams(params1);

        // [Delimiter]
        View divider = new View(getContext());
        divider.setId(ResourceIds.adDivider);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.divider));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1));
        params2.addRule(RelativeLayout.BELOW, labelTextView.getId());
        // With the divider below the label, this -2dp margin eats into the label's 6dp bottom
        // margin, leaving a 6 − 2 = 4dp gap between the label text and the divider.
        params2.topMargin = ViewUtils.dpToPx(-2);
        adContainer.addView(divider);
        divider.setLayoutParams(params2);

        // [application name], [title]
        titleTextView = new TextView(context);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextView.setId(ResourceIds.adTitle);
        params3.addRule(RelativeLayout.BELOW, divider.getId());
        // The icon's id is referenced before the icon is added. RelativeLayout resolves anchors
        // when it measures, so the order of the addView calls does not matter.
        params3.addRule(RelativeLayout.LEFT_OF, ResourceIds.adIcon);
        params3.leftMargin = ViewUtils.dpToPx(16);
        params3.topMargin = ViewUtils.dpToPx(16);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);
        titleTextView.setTextColor(getResources().getColor(ColorRes.primaryText));
        titleTextView.setTextSize(18.0f);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        adContainer.addView(titleTextView);
        titleTextView.setLayoutParams(params3);

        // [age rating], [subtitle]
        subtitleTextView = new TextView(context);
        subtitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subtitleTextView.setId(ResourceIds.adSubtitle);
        subtitleLayoutParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
        subtitleLayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.adIcon);
        subtitleLayoutParams.leftMargin = ViewUtils.dpToPx(16);
        subtitleLayoutParams.topMargin = ViewUtils.dpToPx(4);
        subtitleLayoutParams.bottomMargin = ViewUtils.dpToPx(8);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setMaxLines(1);
        subtitleTextView.setTextColor(getResources().getColor(ColorRes.subtitleText));
        subtitleTextView.setTextSize(14.0f);
        adContainer.addView(subtitleTextView);
        subtitleTextView.setLayoutParams(subtitleLayoutParams);

        // [description]
        descriptionTextView = new TextView(context);
        // These are only the starting rules: below the subtitle, full width between 16dp side
        // margins. setupView rewrites BELOW, LEFT_OF and topMargin on each bind.
        descriptionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descriptionTextView.setId(ResourceIds.adDescription);
        descriptionLayoutParams.addRule(RelativeLayout.BELOW, subtitleTextView.getId());
        descriptionLayoutParams.leftMargin = ViewUtils.dpToPx(16);
        descriptionLayoutParams.rightMargin = ViewUtils.dpToPx(16);
        descriptionLayoutParams.topMargin = ViewUtils.dpToPx(8);
        descriptionLayoutParams.bottomMargin = ViewUtils.dpToPx(8);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextView.setMaxLines(2);
        descriptionTextView.setTextSize(14.0f);
        descriptionTextView.setTextColor(getResources().getColor(ColorRes.primaryText));
        adContainer.addView(descriptionTextView);
        descriptionTextView.setLayoutParams(descriptionLayoutParams);

        // [icon]
        iconAdView = new IconAdView(context);
        // A 40dp icon is pinned to the right edge under the divider. It has the same 16dp top
        // margin as the title, so both start at the same height.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(40), ViewUtils.dpToPx(40));
        iconAdView.setId(ResourceIds.adIcon);
        params4.leftMargin = ViewUtils.dpToPx(8);
        params4.rightMargin = ViewUtils.dpToPx(16);
        params4.topMargin = ViewUtils.dpToPx(16);
        params4.addRule(RelativeLayout.BELOW, divider.getId());
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        adContainer.addView(iconAdView);
        iconAdView.setLayoutParams(params4);

        mediaAdView = AdViewFactory.createMediaAdView(getContext());
        mediaAdView.setId(ResourceIds.adMedia);
        // The media view is 152dp tall and sits below the description. The CTA is anchored below
        // the media view, so the vertical order is text, then image, then button.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(152));
        params5.addRule(RelativeLayout.BELOW, descriptionTextView.getId());
        params5.topMargin = ViewUtils.dpToPx(8);
        mediaAdView.setLayoutParams(params5);
        adContainer.addView(mediaAdView);

        ctaButton = new MaterialButton(context, null, AttrResIds.materialButtonStyle);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(48));
        ctaButton.setId(ResourceIds.adCtaButton);
        params6.addRule(RelativeLayout.BELOW, mediaAdView.getId());
        params6.leftMargin = ViewUtils.dpToPx(16);
        params6.topMargin = ViewUtils.dpToPx(16);
        params6.rightMargin = ViewUtils.dpToPx(16);
        params6.bottomMargin = ViewUtils.dpToPx(6);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setMaxEms(8);
        // The button is limited to a single line, and text that does not fit is ellipsized at its
        // end.
        ctaButton.setLines(1);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        ctaButton.setTextColor(getResources().getColor(ColorRes.buttonText));
        ctaButton.setTextSize(12.0f);
        adContainer.addView(ctaButton);
        ctaButton.setLayoutParams(params6);
    }

    /**
     * A null promo is logged as an exception and the method returns early, leaving whatever text
     * the views already hold.
     */
    private void setupView(PromoBanner promo) {
        if(promo == null) {
            Logger2.logException(new Exception("NativePromoBanner==null"));
            return;
        }
        // An empty or missing promo label falls back to the built-in ad label string.
        labelTextView.setText(TextUtils.isEmpty(promo.getLabel()) ? getResources().getString(StringRes.adLabel) : promo.getLabel());

        titleTextView.setText(promo.getTitle());
        // Takes the first non-empty of subtitle, domain and category, or else an empty string. For
        // example, subtitle "", domain "D" and category "C" give "D", and all three empty give "".
        subtitleTextView.setText(!TextUtils.isEmpty(promo.getSubtitle()) ?
                promo.getSubtitle() :
                !TextUtils.isEmpty(promo.getDomain()) ? promo.getDomain() :
                        !TextUtils.isEmpty(promo.getCategory()) ? promo.getCategory() : "");
        descriptionTextView.setText(promo.getDescription());

        // если [subtitle] нет, то ставим [description] под [title]
        if (!TextHelper.isEmpty2(subtitleTextView.getText())) {
            subtitleTextView.setVisibility(VISIBLE);
            descriptionLayoutParams.topMargin = ViewUtils.dpToPx(2);
            // An anchor of 0 removes the LEFT_OF rule that an earlier bind without a subtitle may
            // have added, so the description runs full width again.
            descriptionLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            descriptionLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.adSubtitle);
            // Setting the changed params object again makes the next layout pass use the new
            // rules.
            descriptionTextView.setLayoutParams(descriptionLayoutParams);
        } else {
            subtitleTextView.setVisibility(GONE);
            descriptionLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.adTitle);
            // Without a subtitle the description moves up beside the icon, so it is kept to the
            // left of the icon column, as the title is.
            descriptionLayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.adIcon);
            descriptionLayoutParams.topMargin = ViewUtils.dpToPx(4);
            descriptionTextView.setLayoutParams(descriptionLayoutParams);
        }

        ctaButton.setText(promo.getCtaText());
        // TextUtils.isEmpty is true for both null and "", so the button is hidden in either case.
        ctaButton.setVisibility(TextUtils.isEmpty(promo.getCtaText()) ? GONE : VISIBLE);
    }

    /**
     * Unregisters from the slot stored by the last bind, then detaches the presenter.
     */
    public void unbind(){
        banner.unregisterView();
        adPresenter.onDetach();
    }

    /**
     * The tracker and presenter receive the slot before the views are filled, and registerView
     * runs last, after setupView has set the text.
     */
    public void bind(AdSlot banner, PagedListState pageData) {
        this.banner = banner;
        clickTracker.setSlot(banner);

        adPresenter.bindData(pageData, clickTracker);

        setupView(banner.getBanner());
        banner.registerView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each presenter callback runs after the CardView's own handling of the same window event.
        adPresenter.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adPresenter.onDetach();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        adPresenter.onVisibilityChanged(visibility);
    }

}
