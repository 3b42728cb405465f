/*
 * Builds in code a native-ad card: a rounded vertical panel with a 152dp media area above a
 * footer. The footer holds a two-line title, a one-line description and an outlined call-to-action
 * button at the right. The interface getters hand these views out once the constructor has built
 * them. Clicks on the card's direct children go to one listener that receives the card itself.
 * Touches inside the media area are taken by the card instead of reaching its children.
 */
package com.bellalor.android.ui.view.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.R;
import com.bellalor.android.ui.widget.RoundedCornerLayout;
import com.bellalor.android.util.ViewUtils;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.b;

public class AdCardItemView extends FrameLayout implements b{
	TextView titleView;
	TextView descriptionView;
	Button ctaButton;
	MediaAdView mediaView;

	// local id's
	private static final int ctaButtonId = ViewUtils.generateViewId();
	/**
	 * Generated once per class and shared by every instance, like ctaButtonId above; each id is
	 * only resolved inside one card's own footer, where the description column is placed left of
	 * the button.
	 */
	private static final int mediaViewId = ViewUtils.generateViewId();

	private View.OnClickListener clickListener;

	/**
	 * Set on the children so the outside listener is called with this card rather than the tapped
	 * child. Because clickListener is read at click time, replacing it or setting it to null takes
	 * effect without rewiring the children.
	 */
	private final OnClickListener internalClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (clickListener != null)
				clickListener.onClick(AdCardItemView.this);
		}
	};

	public AdCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// In the layout editor nothing is built, so all four view fields stay null.
		if (isInEditMode())
			return;

		buildLayout();
	}

	@Override
	public Button getCtaButtonView() {
		return ctaButton;
	}

	@Override
	public TextView getDescriptionTextView() {
		return descriptionView;
	}

	@Override
	public MediaAdView getMediaAdView() {
		return mediaView;
	}

	@Override
	public TextView getTitleTextView() {
		return titleView;
	}

	/**
	 * Returning true takes the gesture away from the children, and this happens only for points
	 * strictly inside mediaView's left, top, right and bottom. With mediaView spanning 0 to 300
	 * horizontally, an x of 150 is intercepted while an x of 0 or 300 is not.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		return x > mediaView.getLeft() && x < mediaView.getRight() &&
				y > mediaView.getTop() && y < mediaView.getBottom();
	}

	/**
	 * Only children present at call time get internalClickListener, which after construction is
	 * the single panel, so views added later would not forward clicks. The card itself receives l
	 * through super.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
		super.setOnClickListener(l);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(internalClickListener);
		}
	}

	@Override
	public View getView() {
		return this;
	}

	private void buildLayout() {
		final Context context = getContext();
		setPadding(ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4), 0);
		RoundedCornerLayout contentLayout = new RoundedCornerLayout(context);
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Two values per corner: the first two corners are rounded by 4dp and the last two stay
		// square.
		contentLayout.setRadii(new float[]{
				ViewUtils.dpToPx(4), ViewUtils.dpToPx(4),
				ViewUtils.dpToPx(4), ViewUtils.dpToPx(4),
				0, 0,
				0, 0});
		contentLayout.setClickable(true);
		contentLayout.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.button_cyan_round4_rect_1dp));

		mediaView = new MediaAdView(context);
		mediaView.setId(mediaViewId);
		LinearLayout.LayoutParams mediaViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(152));
		contentLayout.addView(mediaView, mediaViewParams);

		final RelativeLayout footerView = new RelativeLayout(context);
		contentLayout.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout descriptionLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The rule names ctaButtonId before the button is created or added; RelativeLayout
		// resolves it at layout time, so the button only has to carry that id by then.
		descriptionLayoutParams.addRule(RelativeLayout.LEFT_OF, ctaButtonId);
		descriptionLayout.setOrientation(LinearLayout.VERTICAL);
		footerView.addView(descriptionLayout, descriptionLayoutParams);

		titleView = new TextView(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		titleParams.leftMargin = ViewUtils.dpToPx(8);
		titleParams.topMargin = ViewUtils.dpToPx(8);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxLines(2);
		titleView.setTextColor(getResources().getColor(R.color.black));
		titleView.setTextSize(14);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		descriptionLayout.addView(titleView, titleParams);

		descriptionView = new TextView(context);
		LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		descriptionParams.leftMargin = ViewUtils.dpToPx(8);
		descriptionParams.topMargin = ViewUtils.dpToPx(4);
		descriptionParams.bottomMargin = ViewUtils.dpToPx(6);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		descriptionView.setMaxLines(1);
		descriptionView.setTextColor(getResources().getColor(R.color.black));
		descriptionView.setTextSize(12);
		descriptionLayout.addView(descriptionView, descriptionParams);

		ctaButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
		RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewUtils.dpToPx(36));
		ctaButton.setId(ctaButtonId);

		// -1 is RelativeLayout.TRUE. With both rules the button keeps to the right edge and is
		// centered vertically, because an explicit right edge takes precedence over horizontal
		// centering.
		ctaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		ctaButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		ctaButtonParams.leftMargin = ViewUtils.dpToPx(8);
		ctaButtonParams.topMargin = ViewUtils.dpToPx(10);
		ctaButtonParams.rightMargin = ViewUtils.dpToPx(8);
		ctaButtonParams.bottomMargin = ViewUtils.dpToPx(6);
		ctaButton.setGravity(Gravity.CENTER);
		ctaButton.setTextColor(getResources().getColor(R.color.black_text));
		ctaButton.setTextSize(12);
		ctaButton.setMaxEms(10);
		ctaButton.setLines(1);
		ctaButton.setEllipsize(TextUtils.TruncateAt.END);
		footerView.addView(ctaButton);
		ctaButton.setLayoutParams(ctaButtonParams);

		addView(contentLayout, contentLayoutParams);
	}
}
