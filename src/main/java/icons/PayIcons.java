package icons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Themed colours and icons. A colour id may name a theme attribute (resolved against the
 * context's theme) or a colour resource.
 */
public final class PayIcons {

    /** Puts an icon into an image view, tinted with a themed colour. */
    public static final class IconLoader {
        public void setIcon(ImageView imageView, int drawableRes, int colorId) {
            setTintedImage(imageView, drawableRes, colorId);
        }
    }

    public static final IconLoader iconLoader = new IconLoader();

    public static final PayIcons instance = new PayIcons();

    private PayIcons() {
    }

    /**
     * The colour for a theme attribute or a colour resource; 0 (transparent) when the attribute
     * is not set in the theme or the id names neither.
     */
    public static int resolveColor(Context context, int colorId) {
        Resources resources = context.getResources();
        String type;
        try {
            type = resources.getResourceTypeName(colorId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
        if ("attr".equals(type)) {
            TypedValue value = new TypedValue();
            if (!context.getTheme().resolveAttribute(colorId, value, true)) {
                return 0;
            }
            if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        if ("color".equals(type)) {
            return ContextCompat.getColor(context, colorId);
        }
        return 0;
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    /** Null when there is no such drawable. */
    public static Drawable getDrawableOrNull(Context context, int drawableRes) {
        try {
            return getDrawable(context, drawableRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The drawable (a copy of its own) tinted with the themed colour. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorId) {
        Drawable drawable = getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, resolveColor(context, colorId));
        return wrapped;
    }

    /** A span that colours text with the themed colour. */
    public ForegroundColorSpan createColorSpan(Context context, int colorId) {
        return new ForegroundColorSpan(resolveColor(context, colorId));
    }

    public static void setTintedImage(ImageView imageView, int drawableRes, int colorId) {
        imageView.setImageDrawable(getTintedDrawable(imageView.getContext(), drawableRes, colorId));
    }
}
