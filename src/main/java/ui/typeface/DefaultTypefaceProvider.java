/*
 * Supplies the platform's default regular and bold typefaces along with the FontStyles regular and
 * bold style ids. It picks between the two style ids from the UI's bold-font flag.
 */
package ui.typeface;

import android.graphics.Typeface;

import app.superapp.api.SuperappUi;

import kotlin.jvm.internal.Intrinsics;

import selvalix.FontStyles;

public class DefaultTypefaceProvider implements TypefaceProvider
{
    @Override
    public Typeface getRegularTypeface() {
        Typeface DEFAULT = Typeface.DEFAULT;
        Intrinsics.checkNotNullExpressionValue(DEFAULT, "DEFAULT");
        return DEFAULT;
    }

    @Override
    public Typeface getBoldTypeface() {
        Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
        Intrinsics.checkNotNullExpressionValue(DEFAULT_BOLD, "DEFAULT_BOLD");
        return DEFAULT_BOLD;
    }

    @Override
    public int getFontStyle(SuperappUi superappUi) {
        // Uses the interface's resolver, which calls back into getBoldFontStyle or
        // getRegularFontStyle below.
        return TypefaceProvider.TypefaceStyleResolver.resolveFontStyle(this, superappUi);
    }

    @Override
    public int getRegularFontStyle() {
        return FontStyles.regular;
    }

    @Override
    public int getBoldFontStyle() {
        return FontStyles.bold;
    }
}
