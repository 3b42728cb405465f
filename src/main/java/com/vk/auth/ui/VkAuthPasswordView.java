// Stand-in for the maker's sign-in SDK (the password field's frame): holds the password input.
package com.vk.auth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VkAuthPasswordView extends FrameLayout {
    public VkAuthPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
