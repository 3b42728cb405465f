/*
 * Builds a compact native-ad card in code and hands its parts to the ad SDK through the
 * NativeAdLayout getters. initLayout runs once from the constructor. It nests a rounded, clickable
 * container holding a 152dp media view above a header row, where a two-line title and a one-line
 * description sit to the left of a call-to-action button. Touches that land on the media view are
 * taken by this view itself. setOnClickListener sends clicks on the container to the same
 * listener, with this card as the source.
 */
package com.bellalor.android.candidate.ui.view.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.ui.NativeAdLayout;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.widget.RoundedCornerLayout;
import com.bellalor.core.util.ViewUtils;
import com.my.target.nativeads.views.MediaAdView;

import app.resources3.AttrResIds;
import app.resources3.ColorRes;
import app.resources3.IconIds;

public class AdCardItemView extends FrameLayout implements NativeAdLayout {
    /**
     * Generated once when the class loads, so every instance shares the same id. It only has to be
     * unique inside each card's own hierarchy, where the header's LEFT_OF rule looks it up.
     */
    private static final int ctaButtonId = ViewUtils.generateId();
    private static final int mediaAdViewId = ViewUtils.generateId();

    TextView titleTextView;
    TextView descriptionTextView;
    Button ctaButton;
    MediaAdView mediaAdView;

    private OnClickListener clickListener;

    public AdCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In layout preview nothing is built, so every view field stays null and the getters
        // return null.
        if (isInEditMode()) return;
        initLayout();
    }

    private void initLayout() {
        Context context = getContext();

        // This 4dp horizontal padding moves the container's left edge. onInterceptTouchEvent
        // removes that offset when it maps touch coordinates.
        setPadding(ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4), 0);

        RoundedCornerLayout container = new RoundedCornerLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(RoundedCornerLayout.VERTICAL);
        // Only the first four of the eight radius values are 4dp; the other four are 0.
        container.setRadii(new float[]{ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), 0, 0, 0, 0});
        container.setClickable(true);
        container.setForeground(ContextCompat.getDrawable(getContext(), IconIds.cardForeground));

        mediaAdView = new MediaAdView(context);
        mediaAdView.setId(mediaAdViewId);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(152));
        container.addView(mediaAdView, params1);

        RelativeLayout header = new RelativeLayout(context);
        container.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout rightHeaderView = new LinearLayout(context);
        RelativeLayout.LayoutParams rightHeaderParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The text column ends at the button's left edge. The rule names ctaButtonId before the
        // button is added, which works because RelativeLayout resolves anchors by id when it
        // measures, not when views are added.
        rightHeaderParams.addRule(RelativeLayout.LEFT_OF, ctaButtonId);
        rightHeaderView.setOrientation(LinearLayout.VERTICAL);
        header.addView(rightHeaderView, rightHeaderParams);

        // [application name], [title]
        titleTextView = new TextView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params3.leftMargin = ViewUtils.dpToPx(8);
        params3.topMargin = ViewUtils.dpToPx(8);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);
        titleTextView.setTextColor(getResources().getColor(ColorRes.primaryText));
        titleTextView.setTextSize(14.0f);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        rightHeaderView.addView(titleTextView, params3);

        // [description]
        descriptionTextView = new TextView(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params4.leftMargin = ViewUtils.dpToPx(8);
        params4.topMargin = ViewUtils.dpToPx(4);
        params4.bottomMargin = ViewUtils.dpToPx(6);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextView.setMaxLines(1);
        descriptionTextView.setTextColor(getResources().getColor(ColorRes.primaryText));
        descriptionTextView.setTextSize(12.0f);
        rightHeaderView.addView(descriptionTextView, params4);

        // The theme's material button style attribute supplies the default style for the CTA.
        ctaButton = new MaterialButton(context, null, AttrResIds.materialButtonStyle);
        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(36));
        ctaButton.setId(ctaButtonId);
        ctaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ctaButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ctaButtonParams.leftMargin = ViewUtils.dpToPx(8);
        ctaButtonParams.topMargin = ViewUtils.dpToPx(10);
        ctaButtonParams.rightMargin = ViewUtils.dpToPx(8);
        ctaButtonParams.bottomMargin = ViewUtils.dpToPx(6);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextColor(getResources().getColor(ColorRes.buttonText));
        ctaButton.setTextSize(12.0f);
        // The button is capped at 10 ems on a single line, so a long label is ellipsized at its
        // end instead of widening the button into the text column.
        ctaButton.setMaxEms(10);
        ctaButton.setLines(1);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        header.addView(ctaButton);
        // header.addView ran without params, so these rules and margins take effect only once they
        // are set here.
        ctaButton.setLayoutParams(ctaButtonParams);

        // The LinearLayout params built at the start give the container full width and content
        // height inside this frame.
        addView(container, params);
    }

    /**
     * The NativeAdLayout getters return the views made in initLayout, and getView returns the
     * frame itself.
     */
    @Override
    public Button getCtaButtonView() {
        return ctaButton;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    @Override
    public MediaAdView getMediaAdView() {
        return mediaAdView;
    }

    @Override
    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Returns true only for points strictly inside the media view. A point exactly on its edge is
     * not intercepted. Once a gesture is intercepted, its remaining events go to this view's
     * onTouchEvent instead of the media view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Касания в пределах [mediaAdView] перехватываются
        View mediaParent = (View) mediaAdView.getParent();
        // The event coordinates are relative to this frame, but the media view's bounds are
        // relative to the container, so the container's offset is removed first. For example, with
        // the container's left at 12px (4dp of padding at density 3), a touch at x=50 becomes 38
        // before it is compared with the media view's left and right.
        float x = ev.getX() - mediaParent.getLeft();
        float y = ev.getY() - mediaParent.getTop();
        return x > mediaAdView.getLeft() && x < mediaAdView.getRight()
                && y > mediaAdView.getTop() && y < mediaAdView.getBottom();
    }


    /**
     * Passes a child's click to the stored listener with this card as the view argument. The
     * listener then sees the same source whether the frame or the container was tapped. When no
     * listener is stored, it does nothing.
     */
    private final View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(AdCardItemView.this);
            }
        }
    };

    /**
     * Also gives childClickListener to each direct child present at call time, which here is just
     * the clickable container. A clickable child takes the tap itself, so without this its clicks
     * would never reach the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(l);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(childClickListener);
        }
    }
}
