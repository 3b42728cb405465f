/*
 * A LinearLayoutManager that turns off predictive item animations. It catches exceptions the base
 * class throws while laying out children or scrolling horizontally, so they do not reach
 * RecyclerView.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.util.Logger2;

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
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips the predictive pre-layout pass, so onLayoutChildren
        // handles only the real layout.
        return false;
    }

    // Swallows exceptions thrown by the base implementation while scrolling.
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed scroll reports 0 pixels consumed.
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Layout stops wherever the exception left it, and the error goes to Logger2 rather
            // than to the printed stack trace used for scrolling.
            Logger2.logException(e);
        }
    }
}
