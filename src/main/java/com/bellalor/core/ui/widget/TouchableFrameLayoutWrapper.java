/*
 * Frame layout that tells an optional listener when a touch gesture starts and ends, then
 * dispatches the event to its children as usual. The listener is called before dispatch, so it is
 * still notified when dispatch throws. Such exceptions are logged and the event is reported as
 * unhandled.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bellalor.core.util.Logger2;

public class TouchableFrameLayoutWrapper extends FrameLayout {

    public TouchableFrameLayoutWrapper(Context context) {
        super(context);
    }

    public TouchableFrameLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Receives true when a gesture starts and false when it ends or is cancelled.
     */
    public interface TouchStateListener {
        void onTouchStateChanged(boolean touchIsOn);
    }
    /**
     * Null until setListener is called; while null, no notifications are sent.
     */
    private TouchStateListener listener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is read unmasked, so pointer DOWN and UP never match. Only the first finger
        // down and the last one up notify, and CANCEL counts as the touch ending.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) listener.onTouchStateChanged(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (listener != null) listener.onTouchStateChanged(false);
                break;
            }
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }
    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(TouchStateListener listener) {
        this.listener = listener;
    }
}
