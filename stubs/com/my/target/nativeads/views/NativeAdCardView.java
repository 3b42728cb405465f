package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's card of a carousel banner: a vertical layout the card's views
 * go into.
 */
public class NativeAdCardView extends LinearLayout {

    public NativeAdCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
