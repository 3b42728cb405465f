/*
 * Single callback asking the implementer to retry an action.
 */
package com.bellalor.android.ui.listener;

public interface RetryListener {
    void retry();
}
