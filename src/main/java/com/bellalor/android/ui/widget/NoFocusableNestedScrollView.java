/*
 * Nested scroll view that refuses to pass focus to its descendants and ignores child focus
 * requests, only writing a debug log for each. Focusing a child therefore does not run the base
 * class's handling.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bellalor.core.ui.widget.NestedScrollView;

public class NoFocusableNestedScrollView extends NestedScrollView {

    public NoFocusableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Focus requests are only logged, never handled
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        Log.d(NoFocusableNestedScrollView.class.getSimpleName(), "Request focus descendants");
        // Returning false reports that no descendant took focus.
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Does not call super, so the base class never handles the child's focus change.
        Log.d(NoFocusableNestedScrollView.class.getSimpleName(), "Request focus");
    }
}
