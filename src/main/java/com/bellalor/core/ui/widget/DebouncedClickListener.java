/*
 * Wraps a click listener so that clicks arriving within a set interval of the last accepted one
 * are dropped, with one second as the default interval. Exceptions thrown by the wrapped listener
 * are logged together with the stack trace captured when this wrapper was created.
 */
package com.bellalor.core.ui.widget;

import android.os.SystemClock;
import android.view.View;

import com.bellalor.core.util.CrossThreadException;
import com.bellalor.core.util.Logger2;

public class DebouncedClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private long lastClickTime;
    private final long debounceInterval;

    /**
     * Captured at construction so a logged failure also shows where the listener was created.
     */
    private final Exception creationTrace = new Exception();

    public DebouncedClickListener(final View.OnClickListener clickListener) {
        this(clickListener, 1000);
    }

    public DebouncedClickListener(final View.OnClickListener clickListener, final long debounceInterval) {
        listener = clickListener;
        this.debounceInterval = debounceInterval;
    }

    @Override
    public void onClick(final View v) {
        long now = SystemClock.elapsedRealtime();
        // With the 1000 ms default, a click at 1500 ms after one accepted at 1000 ms is dropped
        // because 500 < 1000; a click at 2000 ms goes through.
        if (now - lastClickTime < debounceInterval) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        try {
            listener.onClick(v);
        }
        catch (Exception e) {
            Logger2.logException(new CrossThreadException(e, creationTrace.getStackTrace()));
        }
    }
}
