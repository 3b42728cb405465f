package com.bellalor.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.g.r;
import android.support.v4.g.y;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Pager that advances itself every interval while attached to a window and pauses while it is
 * touched.
 */
public class AutoViewPager extends android.support.v4.g.j {
	/* Handler messages */
	private static final int MSG_AUTO_SCROLL = 0;

	/* Default values */
	private long interval = 3500;
	// 0 scrolls to the previous page, 1 to the next one
	private int direction = 1;
	private boolean cycle = true;
	private boolean stopScrollWhenTouch = true;
	// 1 jumps to the other end at a border, 2 hands the swipe to the parent
	private int slideBorderMode = 1;
	private boolean borderAnimation = true;
	private double autoScrollDurationFactor = 1.0;
	private double swipeScrollDurationFactor = 1.0;

	/* Internal objects */
	private Handler handler = null;
	private boolean autoScrolling = false;
	private boolean resumeAfterTouch = false;
	private float lastX = 0;
	private float downX = 0;
	private float downY = 0;

	/* Duration scroller */
	private DurationScroller scroller = null;

	public AutoViewPager(Context context) {
		super(context);
		init();
	}

	public AutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		handler = new ScrollHandler(this);

		injectScroller();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	/**
	 * Starts ViewPager auto scrolling.
	 */
	public void startAutoScroll() {
		// First delay is interval plus the last scroll duration times swipeScrollDurationFactor /
		// autoScrollDurationFactor. For example, 3500 + 600 * 1.0 / 1.0 = 4100 ms.
		long delay = (long) (interval + scroller.getDuration() / autoScrollDurationFactor * swipeScrollDurationFactor);
		scheduleAutoScroll(delay);
	}

	/**
	 * Starts ViewPager auto scrolling with specific delay.
	 * 
	 * @param delayTimeInMills
	 */
	public void scheduleAutoScroll(long delayTimeInMills) {
		// While already running, further calls do not restart the timer.
		if (!autoScrolling) {
			autoScrolling = true;
			postDelayedScroll(delayTimeInMills);
		}
	}

	/**
	 * Stops ViewPager auto scrolling.
	 */
	public void stopAutoScroll() {
		autoScrolling = false;

		// Removes pending scroll messages and any posted border jump.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * @param factor
	 *            Coefficients of duration of sliding (when swiping)
	 */
	public void setSwipeScrollDurationFactor(double factor) {
		swipeScrollDurationFactor = factor;
	}

	/**
	 * @param factor
	 *            Coefficients of duration of sliding (when auto scrolling)
	 */

	public void setAutoScrollDurationFactor(double factor) {
		autoScrollDurationFactor = factor;
	}

	private void postDelayedScroll(long delayTimeInMills) {
		// Keeps at most one pending auto-scroll message.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, delayTimeInMills);
	}

	/**
	 * Reflection swaps in a DurationScroller built with the interpolator read from a static field,
	 * so scroll time can be scaled. A failure is only logged, and the scroller field then holds a
	 * scroller the pager does not use.
	 */
	private void injectScroller() {
		try {
			Field scrollerField = y.class.getDeclaredField("m");
			scrollerField.setAccessible(true);

			Field interpolatorField = y.class.getDeclaredField("f");
			interpolatorField.setAccessible(true);
			scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));

			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
			if (scroller == null) scroller = new DurationScroller(getContext(), null);
		}
	}

	/**
	 * Slide to next item.
	 */
	public void scrollToNext() {
		r adp = getAdapter();
		int cur = getCurrentItem();
		if (adp == null) return;

		int count = adp.b();
		// With 0 or 1 page there is nothing to scroll to.
		if (count <= 1) return;

		int next = direction == 0 ? cur - 1 : cur + 1;
		// Past either border it wraps to the other end only when cycle is set. Otherwise it stays
		// put.
		if (next < 0) {
			if (cycle) a(count - 1, borderAnimation);
		} else if (next == count) {
			if (cycle) a(0, borderAnimation);
		} else {
			a(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (stopScrollWhenTouch) {
			// Touch pauses auto scrolling. The up event resumes it only if it was running at
			// touch-down.
			if ((action == MotionEvent.ACTION_DOWN) && autoScrolling) {
				resumeAfterTouch = true;
				stopAutoScroll();
			} else if ((ev.getAction() == MotionEvent.ACTION_UP) && resumeAfterTouch) {
				resumeAfterTouch = false;
				startAutoScroll();
			}
		}

		if (slideBorderMode == 2 || slideBorderMode == 1) {
			lastX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = lastX;
			}
			int currentItem = getCurrentItem();
			r adapter = getAdapter();
			int pageCount = adapter == null ? 0 : adapter.b();
			// Up event at the first page after a rightward swipe, or at the last page after a
			// leftward swipe.
			if (ev.getAction() == MotionEvent.ACTION_UP && (currentItem == 0 && downX <= lastX || currentItem == pageCount - 1 && downX >= lastX)) {
				if (slideBorderMode == 2) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					if (pageCount > 1) {
						// Mirrors the page index, e.g. with 5 pages item 4 jumps to 0 and item 0
						// jumps to 4.
						final int lastPage = pageCount - currentItem - 1;
						// Posted so the jump runs after the superclass has handled this up event.
						handler.post(new Runnable() {
							@Override
							public void run() {
								a(lastPage, borderAnimation);
							}
						});
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.dispatchTouchEvent(ev);
			}
		}

		if (action == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}

		// Only an up event with vertical movement since touch-down keeps the parent from
		// intercepting. Every other event allows it.
		boolean isVertical = (action == MotionEvent.ACTION_UP) ? ((Math.abs(downY - ev.getY()) > 0) ? true : false) : false;

		if (isVertical) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Get auto scroll time in milliseconds, default is 3500.
	 *
	 * @return the interval
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * Set auto scroll time in milliseconds, default is 3500.
	 *
	 * @param interval
	 *            the interval to set
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Get auto scroll direction.
	 * 
	 */
	public int getDirection() {
		return (direction == 0 ? 0 : 1);
	}

	/**
	 * Set auto scroll direction.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Whether automatic cycle when auto scroll reaching the last or first
	 * item.默认true
	 */

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/**
	 * Whether stopping auto scroll when touching, default is true.
	 *
	 * 设置true，如果在页面停留期间触发了触摸，将会导致自动滚动停止 默认true
	 * 
	 */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	/**
	 * @return how a swipe past the first or last page is handled when nested
	 *         in another pager: 1 jumps to the other end, 2 lets the parent
	 *         scroll. Default is 1.
	 */
	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	/**
	 * Sets how a swipe past the first or last page is handled when nested in
	 * another pager: 1 jumps to the other end, 2 lets the parent scroll.
	 *
	 * @param slideBorderMode
	 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/**
	 * @param borderAnimation
	 *            the borderAnimation to set
	 */
	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	/**
	 * Holds the pager weakly, so queued messages do not keep a detached pager alive.
	 */
	private static class ScrollHandler extends Handler {
		private final WeakReference<AutoViewPager> pagerRef;

		public ScrollHandler(AutoViewPager pager) {
			pagerRef = new WeakReference<>(pager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_AUTO_SCROLL:
					AutoViewPager pager = pagerRef.get();
					if (pager != null) {
						// The auto factor applies only to this page change. The swipe factor is
						// restored for user swipes before the next delay is computed.
						pager.scroller.setDurationFactor(pager.autoScrollDurationFactor);
						pager.scrollToNext();
						pager.scroller.setDurationFactor(pager.swipeScrollDurationFactor);
						pager.postDelayedScroll(pager.interval + pager.scroller.getDuration());
					}
					break;
			}
		}
	}

	/**
	 * Scroller whose duration can be scaled.
	 */
	public class DurationScroller extends Scroller {

		private double durationFactor = 1;

		public DurationScroller(Context context,
								Interpolator interpolator) {
			super(context, interpolator);
		}

		public void setDurationFactor(double factor) {
			this.durationFactor = factor;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// For example, a 600 ms scroll with factor 2.0 runs for 1200 ms.
			int adjustTime = (int) (duration * durationFactor);
			super.startScroll(startX, startY, dx, dy, adjustTime);
		}

	}
}
