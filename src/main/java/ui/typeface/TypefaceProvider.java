/*
 * Contract for typefaces and font style ids, with a static helper that picks the bold or regular
 * style id from a UI's bold-font flag.
 */
package ui.typeface;

import android.graphics.Typeface;

import app.superapp.api.SuperappUi;

import kotlin.jvm.internal.Intrinsics;

public interface TypefaceProvider
{
    Typeface getRegularTypeface();

    Typeface getBoldTypeface();

    int getFontStyle(SuperappUi ui);

    int getRegularFontStyle();

    int getBoldFontStyle();

    final class TypefaceStyleResolver
    {
        /**
         * The provider is passed explicitly, so its own overrides of the two style getters decide
         * the result.
         */
        public static int resolveFontStyle(TypefaceProvider $this, SuperappUi ui)
        {
            Intrinsics.checkNotNullParameter(ui, "superappUi");

            return ui.isBoldFont() ? $this.getBoldFontStyle() : $this.getRegularFontStyle();
        }
    }
}
