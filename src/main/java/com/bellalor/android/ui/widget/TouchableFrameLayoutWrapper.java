/*
 * A FrameLayout that reports touch start and end to an optional TouchStateListener before passing
 * each event on as usual. Exceptions thrown while dispatching to children are logged instead of
 * thrown, and the event then counts as unhandled.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bellalor.android.util.ErrorLogger;

public class TouchableFrameLayoutWrapper extends FrameLayout {

    /**
     * Optional; while null, touch changes are not reported.
     */
    private TouchStateListener listener;

    public TouchableFrameLayoutWrapper(Context context) {
        super(context);
    }

    public TouchableFrameLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction() is not masked, so only the first pointer's down and the final up match.
        // ACTION_CANCEL is reported like ACTION_UP, so the listener receives false when a parent takes the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The listener hears of the touch before any child sees the event, even if no
                // child then handles it.
                if (listener != null) listener.onTouchStateChanged(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTouchStateChanged(false);
                break;
        }
        try {
            boolean isHandledByChildren = super.dispatchTouchEvent(event);
            return isHandledByChildren;
        } catch (Exception e) {
            // Returning false here on a down means this view gets no further events of that
            // gesture.
            ErrorLogger.logException(e);
        }
        return false;
    }

    public void setListener(TouchStateListener listener) {
        this.listener = listener;
    }

    public interface TouchStateListener {
        /**
         * Called with true on the first down and false on the final up or a cancel.
         */
        void onTouchStateChanged(boolean isTouched);
    }

}
