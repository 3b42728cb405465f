/*
 * Zooms by scaling the whole view, unlike PhotoView, which zooms through the image matrix, so a
 * zoomed image here cannot be panned. Only an unzoomed one-finger drag moves the view, and its
 * distance is reported when the finger lifts.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/*
 * Stand-in for com.github.chrisbanes:PhotoView (not served by any Maven registry here). An image
 * view that zooms with a pinch (1x to 3x) or a double tap (1x/2x), and, when not zoomed, reports
 * the vertical distance of a finished drag to the dismiss-condition listener.
 */
public class PhotoView extends AppCompatImageView {

    public interface OnDismissConditionListener {
        void onDismissCondition(float dragDistance);
    }

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnDismissConditionListener dismissConditionListener;
    private float scale = 1f;
    private float downY;
    private boolean scaling;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here toggles between 1x and 2x, unlike PhotoView, which steps
                // through its minimum, medium and maximum scales.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnDismissConditionListener(OnDismissConditionListener listener) {
        this.dismissConditionListener = listener;
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationY(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale == 1f && !scaling) {
                    setTranslationY(event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = scale == 1f && !scaling ? event.getRawY() - downY : 0f;
                setTranslationY(0);
                if (dismissConditionListener != null) {
                    dismissConditionListener.onDismissCondition(distance);
                }
                break;
        }
        return true;
    }
}
