package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Header of the sign-in sheets: the service logo above the sheet's content.
 */
public class TorvaViaInfoHeader extends LinearLayout {

    private final ImageView logoView;

    public TorvaViaInfoHeader(Context context) {
        this(context, null);
    }

    public TorvaViaInfoHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorvaViaInfoHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        logoView = new ImageView(context);
        addView(logoView);
    }

    /**
     * Shows or hides the logo: mode is a View visibility (VISIBLE, INVISIBLE or GONE).
     */
    public void setLogoMode(int mode) {
        logoView.setVisibility(mode);
    }
}
