package app.util;

import java.util.Locale;

public final class LanguageResolver {

    private static final String[] supportedLanguages;

    static {
        new LanguageResolver();
        // Checked in this order; the first match is returned.
        supportedLanguages = new String[]{"ru", "ua", "en", "pt", "kz", "es", "uz"};
    }

    private LanguageResolver() {
    }


    /**
     * Maps the default locale to a supported code: uk becomes ua and kk becomes kz. A code shorter
     * than two letters, no match, or any exception gives en.
     */
    public static final String getSupportedLanguage() {
        try {
            String language = Locale.getDefault().getLanguage();
            if (d20.h_2.b("uk", language)) {
                language = "ua";
            }
            if (d20.h_2.b("kk", language)) {
                language = "kz";
            }
            if (language.length() < 2) {
                language = "en";
            }
            for (String str : supportedLanguages) {
                d20.h_2.e(language, "l");
                if (kotlin.text.g_2.J(language, str, false, 2, null)) {
                    return str;
                }
            }
            return "en";
        } catch (Exception ignored) {
            return "en";
        }
    }
}
