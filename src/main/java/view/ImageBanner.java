/*
 * Glide loads URL images into a plain ImageView made by createView and rounds their corners by the
 * style's radius, converted from dp. Unlike the default load, no placeholder is set.
 */
package view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.vk.core.util.DensityUtils;

/** A banner whose ImageView shows an image loaded from its URL with Glide. */
public final class ImageBanner extends BaseView<View> {

    public ImageBanner(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return new ImageView(getContext());
    }

    @Override
    public void load(String url, Style style) {
        // Math.max keeps the radius at least 1 px, so a style radius of 0 still gives
        // RoundedCorners a positive value.
        Glide.with(getContext()).load(url).transform(new RoundedCorners(Math.max(1, DensityUtils.dp(style.cornerRadius)))).into((ImageView) getView());
    }
}
