/*
 * Watches a RecyclerView's touch stream without ever intercepting it, turns single taps on a row
 * into item clicks carrying the adapter item, and shows the row's pressed state.
 * onInterceptTouchEvent records the row under a down event and feeds events to a GestureDetector
 * whose single-tap handler delivers the click; a delayed runnable turns on the pressed highlight
 * after the tap timeout, and another clears it and delivers the click after the pressed-state
 * duration. A scroll listener, registered on each intercepted event, cancels the press when
 * scrolling starts. The fields are shared state between these callbacks and runnables, and most
 * are reset when a press ends.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    /**
     * The row under the current press, or null when no press is being tracked.
     */
    private       View                pressedView;
    private       int                 pressedPosition;
    private       boolean             pressedChildClickable;
    private       Runnable            pendingPressRunnable;
    private       Runnable            pendingTapRunnable;
    private       RecyclerView        recyclerView;
    /**
     * True when the row's own onTouchEvent consumed the down event; the delayed pressed highlight
     * is then not scheduled.
     */
    private       boolean             handled;
    private final GestureDetector     gestureDetector;

    RecyclerView.OnScrollListener scrollListener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Position and view are copied into locals because the fields may be cleared
                // before the delayed runnable runs.
                final int position = pressedPosition;
                final View pressed = pressedView;
                if (pressed != null && listener != null) {
                    if (pressedChildClickable && position != RecyclerView.NO_POSITION) {
                        pressed.playSoundEffect(SoundEffectConstants.CLICK);
                        // The adapter must be a BaseListAdapter; a null item means no click is
                        // delivered.
                        final Object obj = ((BaseListAdapter) recyclerView.getAdapter()).getItem(position);
                        if (obj != null) {
                            listener.onItemClick(obj, pressedView, position);
                        }
                    }
                    final RecyclerView parent = recyclerView;
                    // Releases the pressed state after the pressed-state duration and delivers the click
                    Runnable runnable = pendingPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (this == pendingPressRunnable) {
                                pendingPressRunnable = null;
                            }
                            if (pressed != null) {
                                pressed.setPressed(false);
                                if (!pressedChildClickable) {
                                    pressed.playSoundEffect(SoundEffectConstants.CLICK);
                                    if (listener != null && position != RecyclerView.NO_POSITION) {
                                        final Object obj = ((BaseListAdapter) recyclerView.getAdapter()).getItem(position);
                                        if (obj != null) {
                                            listener.onItemClick(obj, pressed, position);
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // Delaying by the pressed-state duration keeps the highlight visible briefly
                    // before the click in the non-clickable path.
                    parent.postDelayed(runnable, ViewConfiguration.getPressedStateDuration());
                    // A tap released before the tap timeout still has the highlight runnable
                    // queued; it is dropped and tracking reset so the next down starts fresh.
                    if (pendingTapRunnable != null) {
                        recyclerView.removeCallbacks(pendingTapRunnable);
                        pendingTapRunnable = null;
                        pressedView = null;
                        handled = false;
                    }
                }
                return true;
            }
        });
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling starts during a press, the row and the detector receive a cancel
                // event so neither reports a click, and the press is cleared.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && pressedView != null) {
                    if (pendingTapRunnable != null) {
                        recyclerView.removeCallbacks(pendingTapRunnable);
                        pendingTapRunnable = null;
                    }
                    // The arguments are down time, event time, action, x, y and meta state.
                    MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    try {
                        gestureDetector.onTouchEvent(cancel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pressedView.onTouchEvent(cancel);
                    cancel.recycle();

                    pressedView.setPressed(false);
                    pressedView = null;
                    handled = false;
                }
            }
        };
    }

    /**
     * Runs after the tap timeout and shows the pressed state only if the press was not ended or
     * cancelled in the meantime.
     */
    private void pressPendingView() {
        if (pendingTapRunnable != null && pressedView != null) {
            pressedView.setPressed(true);
            pendingTapRunnable = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        recyclerView = view;
        if (scrollListener != null) {
            // Removing before adding keeps a single registration even though this runs for every
            // intercepted event.
            view.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
        final int action = e.getActionMasked();
        final boolean scrollIsAtIdle = view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        // A new press starts only on a down event while no press is tracked and the list is not
        // scrolling.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && pressedView == null && scrollIsAtIdle) {
            pressedView = view.findChildViewUnder(e.getX(), e.getY());
            if (pressedView instanceof ViewGroup) {
                // A touch on a clickable child is left to that child
                final float rawX = e.getX() - pressedView.getLeft();
                final float rawY = e.getY() - pressedView.getTop();
                final ViewGroup parent = (ViewGroup) pressedView;
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    final View child = parent.getChildAt(i);
                    if (rawX >= child.getLeft() && rawX <= child.getRight() && rawY >= child.getTop() && rawY <= child.getBottom() && child.isClickable()) {
                        pressedView = null;
                        break;
                    }
                }
            }
            pressedPosition = RecyclerView.NO_POSITION;
            if (pressedView != null) {
                pressedPosition = view.getChildAdapterPosition(pressedView);
                // The down event is passed to the row in row-local coordinates; if the row
                // consumes it, handled is set.
                final MotionEvent nested = MotionEvent.obtain(0, 0, e.getActionMasked(), e.getX() - pressedView.getLeft(), e.getY() - pressedView.getTop(), 0);
                if (pressedView.onTouchEvent(nested)) {
                    handled = true;
                }
                nested.recycle();
            }
        }
        // The detector sees events only while a row is tracked, so taps on empty space or on
        // clickable children never produce item clicks.
        if (pressedView != null) {
            try {
                gestureDetector.onTouchEvent(e);
            }
            catch (Exception ex) {ex.printStackTrace();}
        }
        // Unless the row handled the down itself, its pressed highlight waits for the tap timeout
        // so a quick scroll does not flash it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (!handled && pressedView != null) {
                pendingTapRunnable = () -> pressPendingView();
                recyclerView.postDelayed(pendingTapRunnable, ViewConfiguration.getTapTimeout());
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL || !scrollIsAtIdle) {
            if (pressedView != null) {
                if (pendingTapRunnable != null) {
                    recyclerView.removeCallbacks(pendingTapRunnable);
                    pendingTapRunnable = null;
                }
                pressedView.setPressed(false);
                pressedView = null;
                handled = false;
            }
        }

        // Returning false leaves scrolling and child touch handling to RecyclerView, so
        // onTouchEvent below is not called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When a child asks the list not to intercept, a queued release-and-click runnable is
        // removed and its click is not delivered.
        if (pendingPressRunnable != null) {
            if (recyclerView != null) {
                recyclerView.removeCallbacks(pendingPressRunnable);
            }
            pendingPressRunnable = null;
        }
        handled = false;
    }

    /**
     * The shown code passes only non-null items to onItemClick.
     */
    public static interface OnItemClickListener {
        void onItemClick(@NonNull Object item, View view, int position);
    }

}
