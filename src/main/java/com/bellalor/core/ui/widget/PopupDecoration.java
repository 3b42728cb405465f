package com.bellalor.core.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bellalor.core.util.ViewUtils;

/**
 * Background of the drop-down popups: white with rounded corners.
 */
public class PopupDecoration extends GradientDrawable {

    public PopupDecoration() {
        setColor(Color.WHITE);
        setCornerRadius(ViewUtils.dpToPx(8));
    }
}
