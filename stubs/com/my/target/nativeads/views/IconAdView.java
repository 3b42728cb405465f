package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad network's icon view: shows the banner's icon image when one is set.
 */
public class IconAdView extends ImageView {

    public IconAdView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
