package com.vk.core.ui.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A slot in a layout that a view made at run time (a search field, an avatar, a banner) fills.
 */
public class VKPlaceholderView extends FrameLayout {

    public VKPlaceholderView(Context context) {
        this(context, null);
    }

    public VKPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VKPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts view into the slot in place of whatever the slot held, filling it. */
    public final void replaceWith(View view) {
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
