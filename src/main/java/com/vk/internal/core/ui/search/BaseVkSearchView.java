package com.vk.internal.core.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sign-in SDK's search field, which the host's AuthUiFactory supplies to the auth screens.
 */
public class BaseVkSearchView extends FrameLayout {

    public BaseVkSearchView(Context context) {
        this(context, null);
    }

    public BaseVkSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVkSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
