/*
 * Vertical-or-horizontal header container that finds its title and subtitle text views once its
 * children are inflated.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.android.R;

public class HeaderView extends LinearLayout
{
    /**
     * Both views are null until onFinishInflate runs, and stay null if the ids are not in the
     * layout.
     */
    TextView titleView;
    TextView subTitleView;

    public HeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Looked up here because the child views exist only after inflation has finished.
        titleView = findViewById(R.id.header_view_title);
        subTitleView = findViewById(R.id.header_view_sub_title);
    }

}
