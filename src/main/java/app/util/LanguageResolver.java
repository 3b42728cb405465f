/*
 * Maps the device's default locale to one of the app's supported language codes, falling back to
 * en.
 */
package app.util;

import java.util.Locale;

public final class LanguageResolver {

    private static final String[] supportedLanguages;

    static {
        new LanguageResolver();
        // Codes are tried in this order and the first prefix match wins. ua and kz stand in for
        // the ISO codes uk and kk, which getSupportedLanguage rewrites before matching.
        supportedLanguages = new String[]{"ru", "ua", "en", "pt", "kz", "es", "uz"};
    }

    private LanguageResolver() {
    }


    public static final String getSupportedLanguage() {
        try {
            String language = Locale.getDefault().getLanguage();
            if (kotlin.jvm.internal.Intrinsics.areEqual("uk", language)) {
                language = "ua";
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual("kk", language)) {
                language = "kz";
            }
            // Empty or one-letter codes fall back to en. de matches nothing and also ends at en,
            // while pt returns pt.
            if (language.length() < 2) {
                language = "en";
            }
            for (String supported : supportedLanguages) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language, "l");
                if (kotlin.text.StringsKt.startsWith(language, supported, false)) {
                    return supported;
                }
            }
            return "en";
        } catch (Exception ignored) {
            return "en";
        }
    }
}
