/*
 * Shows one small child view per ViewPager page, with the current page's view drawn with the
 * selected background. Attributes are read first and then filled with defaults, and four animators
 * are loaded from resources. setViewPager builds the views from the adapter count and registers a
 * page listener. On each page change the listener gives the old view the unselected background and
 * the out animation, and the new view the selected background and the in animation. The data set
 * observer rebuilds the views when the page count changes, but only once the caller registers it
 * with the adapter.
 */
package com.bellalor.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bellalor.core.util.ViewAnimationHelper;

import app.resources3.DrawableIds;
import app.resources3.IconIds;
import app.resources3.StyleableResources;

/**
 * <p>
 * Circle indicator for a <code>ViewPager</code>.
 * </p>
 *
 * <p>
 * You need to call {@link #setViewPager(ViewPager)}
 * after your view created.
 * </p>
 *
 */
public class CircleIndicator extends LinearLayout {

	/**
	 * A value of -1 means unset; setupDefaults then replaces it with 5 dp.
	 */
	private int indicatorMargin = -1;
	private int indicatorWidth = -1;
	private int indicatorHeight = -1;

	private int animatorResId = DrawableIds.drawableIcon;

	/**
	 * Zero means no reverse resource, so the forward animator is played backwards instead.
	 */
	private int reverseAnimatorResId = 0;

	private int selectedBackgroundResId = IconIds.iconUpperI1;

	private int unselectedBackgroundResId = IconIds.iconUpperI1;

	private ViewPager viewPager;

	/**
	 * Index of the child that last got the in animation; -1 means none, so no out animation runs.
	 */
	private int lastPosition = -1;

	private Animator animatorIn;

	private Animator animatorOut;

	/**
	 * Zero-duration copies used when views are built, so new indicators jump straight to their end
	 * state.
	 */
	private Animator selectedAnimator;
	private Animator unselectedAnimator;

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * The same animator object serves every new view. It is ended if still running, then moved to
	 * the new view, so it applies to one view at a time.
	 */
	private void addIndicator(int orientation, int backgroundDrawableId, Animator animator) {
		if (animator.isRunning()) {
			animator.end();
			animator.cancel();
		}

		View Indicator = new View(getContext());
		Indicator.setBackgroundResource(backgroundDrawableId);
		addView(Indicator, indicatorWidth, indicatorHeight);
		final LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
		if (orientation == LinearLayout.HORIZONTAL) {
			lp.leftMargin = indicatorMargin;
			lp.rightMargin = indicatorMargin;
		} else {
			lp.topMargin = indicatorMargin;
			lp.bottomMargin = indicatorMargin;
		}
		Indicator.setLayoutParams(lp);

		animator.setTarget(Indicator);
		ViewAnimationHelper.start(animator);
	}

	private void setupDefaults(final Context context) {
		// For example, 5 dp at density 2.0 is 10 px.
		indicatorWidth = indicatorWidth < 0 ? dpToPx(5) : indicatorWidth;
		indicatorHeight = indicatorHeight < 0 ? dpToPx(5) : indicatorHeight;
		indicatorMargin = indicatorMargin < 0 ? dpToPx(5) : indicatorMargin;
		animatorResId = (animatorResId == 0) ? DrawableIds.drawableIcon : animatorResId;
		animatorIn = createAnimator(context);
		selectedAnimator = createAnimator(context);
		selectedAnimator.setDuration(0);
		animatorOut = createReverseAnimator(context);
		unselectedAnimator = createReverseAnimator(context);
		unselectedAnimator.setDuration(0);
		selectedBackgroundResId = (selectedBackgroundResId == 0) ? IconIds.iconUpperI1 : selectedBackgroundResId;
		// An unset unselected background falls back to the selected one, so both states can look
		// alike.
		unselectedBackgroundResId = (unselectedBackgroundResId == 0) ? selectedBackgroundResId : unselectedBackgroundResId;
	}

	private Animator createReverseAnimator(final Context context) {
		Animator animator;
		if (reverseAnimatorResId == 0) {
			animator = AnimatorInflater.loadAnimator(context, animatorResId);
			// Without its own resource, the reverse animator reuses the forward one with a flipped
			// interpolator.
			animator.setInterpolator(new ReverseInterpolator());
		} else {
			animator = AnimatorInflater.loadAnimator(context, reverseAnimatorResId);
		}
		return animator;
	}

	private Animator createAnimator(final Context context) {
		return AnimatorInflater.loadAnimator(context, animatorResId);
	}

	private void createIndicators() {
		// Old views are always cleared first, so an empty adapter leaves no indicators at all.
		removeAllViews();

		// viewPager and its adapter must be non-null here.
		final int count = viewPager.getAdapter().getCount();
		if (count <= 0) {
			return;
		}
		int currentItem = viewPager.getCurrentItem();
		int orientation = getOrientation();

		for (int i = 0; i < count; i++) {
			if (currentItem == i) {
				addIndicator(orientation, selectedBackgroundResId, selectedAnimator);
			} else {
				addIndicator(orientation, unselectedBackgroundResId, unselectedAnimator);
			}
		}
	}

	private void readAttributes(final Context context, final AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.styleAttrsB0);
		// -1 is the missing-value marker that setupDefaults looks for.
		indicatorWidth = typedArray.getDimensionPixelSize(StyleableResources.styleIndexLowerK0, -1);
		indicatorHeight = typedArray.getDimensionPixelSize(StyleableResources.styleIndexLowerH0, -1);
		indicatorMargin = typedArray.getDimensionPixelSize(StyleableResources.styleIndexLowerI0, -1);

		animatorResId = typedArray.getResourceId(StyleableResources.styleIndexLowerC0, DrawableIds.drawableIcon);
		reverseAnimatorResId = typedArray.getResourceId(StyleableResources.styleIndexLowerD0, 0);

		selectedBackgroundResId = typedArray.getResourceId(StyleableResources.styleIndexLowerE0, IconIds.iconUpperI1);
		unselectedBackgroundResId = typedArray.getResourceId(StyleableResources.styleIndexLowerF0, selectedBackgroundResId);

		int orientation = typedArray.getInt(StyleableResources.styleIndexLowerJ0, -1);
		// Any value other than VERTICAL, including a missing one, gives HORIZONTAL.
		setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

		int gravity = typedArray.getInt(StyleableResources.styleIndexLowerG0, -1);
		// A missing gravity (-1) falls back to CENTER.
		setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

		typedArray.recycle();
	}
	private void init(final Context context, final AttributeSet attrs){
		// Attributes must be read before defaults, because setupDefaults only fills values left
		// unset.
		readAttributes(context, attrs);
		setupDefaults(context);
	}

	/**
	 * The observer is returned so it can be registered with the adapter; this class does not
	 * register it.
	 */
	public DataSetObserver getDataSetObserver() {
		return dataSetObserver;
	}

	public int dpToPx(float dp) {
		// Adding 0.5 rounds to the nearest pixel; 5 dp at density 1.5 gives 7.5 + 0.5, which
		// truncates to 8.
		return (int) (dp * getResources().getDisplayMetrics().density
				+ 0.5f);
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// All four animators are ended, cancelled and stripped of listeners, so none keeps running
		// or calling back after detach.
		for (final Animator animator : new Animator[]{animatorOut, animatorIn, selectedAnimator, unselectedAnimator}) {
			if (animator != null) {
				animator.end();
				animator.cancel();
				animator.removeAllListeners();
			}
		}
	}

	/**
	 * Requires setViewPager to have stored a non-null pager first.
	 */
	public void unregisterPageListener() {
		viewPager.removeOnPageChangeListener(pageChangeListener);
	}

	public void setViewPager(final ViewPager viewPager) {
		this.viewPager = viewPager;
		if (this.viewPager != null && viewPager.getAdapter() != null) {
			// Resetting lastPosition keeps the first selection from running the out animation on a
			// stale index.
			lastPosition = -1;
			createIndicators();
			// Removing the listener before adding it keeps repeated calls from registering it
			// twice.
			this.viewPager.removeOnPageChangeListener(pageChangeListener);
			this.viewPager.addOnPageChangeListener(pageChangeListener);
			// Called directly so the current page's view gets the in animation at once.
			pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
		}
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
				return;
			}
			try {
				// Running animations are ended before retargeting, so the previous target is left
				// at its end state and not mid-way.
				if (animatorOut.isRunning()) {
					animatorOut.end();
					animatorOut.cancel();
				}

				if (animatorIn.isRunning()) {
					animatorIn.end();
					animatorIn.cancel();
				}
				if (lastPosition >= 0) {
					// getChildAt returns null for an index past the current children, and such an
					// index is skipped.
					View currentIndicator = getChildAt(lastPosition);
					if (currentIndicator != null) {
						currentIndicator.setBackgroundResource(unselectedBackgroundResId);
						animatorOut.setTarget(currentIndicator);
						ViewAnimationHelper.start(animatorOut);
					}
				}

				View selectedIndicator = getChildAt(position);
				if (selectedIndicator != null) {
					selectedIndicator.setBackgroundResource(selectedBackgroundResId);
					animatorIn.setTarget(selectedIndicator);
					ViewAnimationHelper.start(animatorIn);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
			lastPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			if (viewPager == null) {
				return;
			}
			// Assumes the pager still has an adapter.
			int count = viewPager.getAdapter().getCount();
			int currentCount = getChildCount();
			// Content changes that keep the same count leave the views alone.
			if (count == currentCount) {
				return;
			}
			// The current item is kept as previously selected, since createIndicators draws it
			// selected whether or not the old position fits the new count.
			lastPosition = viewPager.getCurrentItem();
			createIndicators();
		}
	};

	// Runs an animation backwards.
	private static class ReverseInterpolator implements Interpolator {
		@Override
		public float getInterpolation(final float value) {
			// Maps 0 to 1 and 1 to 0, so 0.25 becomes 0.75.
			return Math.abs(1.0f - value);
		}
	}

}
