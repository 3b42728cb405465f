/*
 * Linear layout manager that overrides three inherited members. V1 always returns false. G1 and d1
 * call super but catch any Exception. G1 prints the stack trace and returns 0, and d1 passes the
 * exception to ErrorLogger.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.util.ErrorLogger;

public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NpaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean V1() {
        return false;
    }

    @Override
    public int G1(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
        try {
            return super.G1(dx, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure the caller gets 0 instead of the super result.
            return 0;
        }
    }

    // Layout errors are logged instead of crashing
    @Override
    public void d1(RecyclerView.v recycler, RecyclerView.a0 state) {
        try {
            super.d1(recycler, state);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
