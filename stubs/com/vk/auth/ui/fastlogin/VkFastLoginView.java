// Stand-in for the maker's sign-in SDK (the fast-login view listing the device's accounts): it finds no account and shows none.
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VkFastLoginView extends FrameLayout {
    public VkFastLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
