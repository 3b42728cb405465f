/*
 * On API levels below Lollipop, shows the toolbar_support_shadow drawable as its background. From
 * Lollipop on, it shrinks its layout params to zero and hides itself with GONE. The choice is made
 * each time it is attached.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellalor.android.R;

public class ToolbarShadowView extends View {


    public ToolbarShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.toolbar_support_shadow));
        } else {
            // The layout params are changed in place, which assumes the parent has already given
            // the view its params.
            getLayoutParams().height = 0;
            getLayoutParams().width = 0;
            setVisibility(GONE);
        }
    }
}
