package view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A holder of a lazily made view, written from its callers in this package (BaseView, ViewFactory)
 * and the sign-in screens that show an avatar in it (load with a Style).
 */
public interface Banner<V extends View> {

    V getView();

    /** Shows the image at url in the view when it is an ImageView, the style's placeholder until then. */
    default void load(String url, Style style) {
        View view = getView();
        if (view instanceof ImageView) {
            Glide.with(view).load(url).placeholder(style.placeholderRes).into((ImageView) view);
        }
    }

    /** Shows the drawable in the view when it is an ImageView, tinted with the style's icon tint if it has one; no drawable hides the view. */
    default void setIcon(android.graphics.drawable.Drawable drawable, Style style) {
        View view = getView();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
            if (style.iconTintColor != null) ((ImageView) view).setColorFilter(style.iconTintColor);
        }
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /** How an image is shown: its corner radius in dp and its placeholder; the sign-in callers pass it in Kotlin's default-argument form. */
    final class Style {
        public final float cornerRadius;
        private final int placeholderRes;
        public final Integer iconTintColor;

        public Style() {
            this(0f);
        }

        public Style(Integer iconTintColor) {
            this.cornerRadius = 0f;
            this.placeholderRes = 0;
            this.iconTintColor = iconTintColor;
        }

        public Style(float cornerRadius) {
            this(cornerRadius, false, null, 0, null, null, null, 0f, 0, null, 0, null);
        }

        public Style(float cornerRadius, boolean isCircle, Object a, int placeholderRes, Object b, Object c, Object d, float borderWidth, int borderColor, Object e, int mask, Object marker) {
            this.cornerRadius = cornerRadius;
            this.placeholderRes = placeholderRes;
            this.iconTintColor = null;
        }
    }
}
