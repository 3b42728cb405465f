package app.logging;

import java.util.Locale;

/** Formats money amounts for the checkout screens. */
public final class StringUtils {
    public static final StringUtils instance = new StringUtils();

    /** amount is in minor units: 49900 with "₽" gives "499 ₽", 49950 gives "499.50 ₽". */
    public String formatPrice(int amount, String currencySymbol) {
        String value = amount % 100 == 0
                ? String.format(Locale.US, "%,d", amount / 100).replace(',', ' ')
                : String.format(Locale.US, "%,.2f", amount / 100.0).replace(',', ' ');
        return value + " " + currencySymbol;
    }

    private StringUtils() {
    }
}
