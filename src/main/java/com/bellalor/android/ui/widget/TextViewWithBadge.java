/*
 * A text view with centered text that draws a BadgeDrawable on top of its text when the badge is
 * set and shown. Its requestLayout is skipped during a layout pass on API 18 and above; below that
 * it runs only when u.M(this) returns true.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bellalor.android.util.ViewUtils;

import f.g.l.u;

public class TextViewWithBadge extends AppCompatTextView {

	private BadgeDrawable badge;
	private boolean showBadge;

	public TextViewWithBadge(Context context) {
		super(context);
		init();
	}

	public TextViewWithBadge(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
	}
	
	/**
	 * badge must be non-null, since its text paint and text are read at once. The badge is drawn
	 * only after setBadgeVisible(true).
	 */
	public void setBadge(BadgeDrawable badge, int textOffset, int left, int top, int right) {
		this.badge = badge;
		badge.getTextPaint().measureText(badge.getText(), 0, badge.getText().length());
		ViewUtils.dpToPx(4);
		invalidate();
	}

	/**
	 * Hides or shows the badge without dropping it, so it can be shown again later.
	 */
	public void setBadgeVisible(boolean b) {
		showBadge = b;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw, so the badge paints over the text.
		if (showBadge && badge != null) badge.draw(canvas);
	}

	@Override
	public void requestLayout() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (!isInLayout()) {
				super.requestLayout();
			}
		} else if (u.M(this)) {
			super.requestLayout();
		}
	}


}
