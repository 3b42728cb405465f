/*
 * Builds visual pieces for banners and icons: a default Banner.Style with a thin outline, an icon
 * redrawn inside a rounded, shadowed and outlined frame, and a typeface read from a styled
 * attribute. All sizes go through ViewUtils.dpToPx, which floors.
 */
package app.auth.errors;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.auth.resources.ColorIds;
import app.auth.resources.IconResources;
import app.auth.resources.PayColorIds;
import com.vk.core.extensions.ContextExtensions;
import view.Banner;

public final class StyleHelper {
    public static final StyleHelper instance = new StyleHelper();

    private StyleHelper() {
    }

    public static Banner.Style createStyle$default(StyleHelper styleHelper, Context context, int i, int mask, Object obj) {
        // Bit 2 of the mask replaces i with the default banner icon.
        if ((mask & 2) != 0) {
            i = IconResources.banner_default_icon;
        }
        return styleHelper.createDefaultStyle(context, i);
    }

    public final Banner.Style createDefaultStyle(Context context, int i) {
        // The outline width is dpToPx(0.5): at density 2 that is 1 px, and at density 1 it floors
        // to 0.
        return new Banner.Style(0.0f, true, null, i, null, null, null, ViewUtils.instance.dpToPx(0.5f), ContextExtensions.getColor(context, PayColorIds.outline_color), null, 629, null);
    }

    public static final Bitmap createShadowedIcon(Context context, Bitmap icon) {
        float width = icon.getWidth();
        float height = icon.getHeight();
        float shadowRadius = ViewUtils.instance.dpToPx(12.0f);
        float cornerRadius = ViewUtils.instance.dpToPx(12.0f);
        // The bitmap is padded by the shadow radius on every side. For a 100 by 100 icon at
        // density 2, the radius is 24, so the result is 148 by 148 with the icon at (24, 24).
        Bitmap modifiedIcon = Bitmap.createBitmap((int) (width + (shadowRadius * 2)), (int) (height + (2 * shadowRadius)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifiedIcon);
        Paint paint = new Paint(1);
        paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, ContextCompat.getColor(context, ColorIds.icon_shadow));
        float f = shadowRadius;
        canvas.drawRoundRect(f, f, f + width, f + height, cornerRadius, cornerRadius, paint);
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        canvas.drawRoundRect(f, f, f + width, f + height, cornerRadius, cornerRadius, paint);
        // SRC_IN keeps the icon only where the rounded rectangle was already drawn, which cuts off
        // its corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, f, f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextExtensions.getColor(context, PayColorIds.outline_color));
        // SRC_IN is still set here, so the outline stroke only shows where the canvas already has
        // pixels.
        paint.setStrokeWidth(ViewUtils.instance.dpToPx(0.5f));
        canvas.drawRoundRect(f, f, f + width, f + height, cornerRadius, cornerRadius, paint);
        return modifiedIcon;
    }

    public final Typeface resolveTypeface(Context context, TypedArray ta, int i) {
        Typeface font;
        // A missing resource id gives -1. Any exception from the font lookup counts as no font,
        // and the attribute's string is then used as a family name with style 0. Null is returned
        // when neither source yields a typeface.
        int resourceId = ta.getResourceId(i, -1);
        Typeface result = null;
        try {
            font = ResourcesCompat.getFont(context, resourceId);
        } catch (Exception ignored) {
            font = null;
        }
        if (font == null) {
            String string = ta.getString(i);
            if (string != null) {
                result = Typeface.create(string, 0);
            }
        } else {
            result = font;
        }
        return result;
    }
}
