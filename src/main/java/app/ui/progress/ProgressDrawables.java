/*
 * Two drawable resource ids that ProgressBarDrawable loads as its tiled images.
 */
package app.ui.progress;

public final class ProgressDrawables {

    public static final int drawableHighlighted = 2131231592;
    public static final int drawableNormal = 2131231591;

}
