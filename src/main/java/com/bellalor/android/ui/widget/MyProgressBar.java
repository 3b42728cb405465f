/*
 * Progress view that behaves exactly like RadialProgressView, with an empty init hook called after
 * each constructor.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MyProgressBar extends RadialProgressView {
    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

}
