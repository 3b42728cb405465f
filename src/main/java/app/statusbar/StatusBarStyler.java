/*
 * Contract for objects that style the status and navigation bars from a StatusNavBarConfig, either
 * at once or kept pending, and tell a listener about each applied config. StatusBarUtils, exposed
 * as Companion, parses hex color strings and picks a style name for a color.
 */
package app.statusbar;

import android.graphics.Color;

import app.superapp.api.AppServices;
import superapp.scopes.StatusNavBarConfig;
import util.ColorUtils;

import java.util.Locale;

public interface StatusBarStyler {
    StatusBarUtils Companion = StatusBarUtils.INSTANCE;

    void applyConfig(StatusNavBarConfig config, boolean immediate);

    boolean hasPendingConfig();

    boolean isEnabled();

    void refresh();

    void setListener(Listener listener);

    void setNavigationBarColor(int i);

    void setStatusBarStyle(String str);

    public interface Listener {
        void onConfigApplied(StatusNavBarConfig statusNavBarConfig, boolean z);
    }

    public static final class StatusBarUtils {
        public static final StatusBarUtils INSTANCE = new StatusBarUtils();

        private StatusBarUtils() {
        }

        // Expands short hex forms (RGB / ARGB, with or without '#') to full length and upper-cases the result.
        private final String normalizeHex(String color) {
            // charAt(0) is read first, so an empty string throws here.
            boolean hasHash = color.charAt(0) == '#';
            boolean isHashShort = hasHash && (color.length() == 4 || color.length() == 5);
            boolean isNoHashShort = !hasHash && (color.length() == 3 || color.length() == 4);
            String sb;
            if (isHashShort || isNoHashShort) {
                StringBuilder normalized = new StringBuilder();
                int length = color.length();
                // Each digit after an optional '#' is doubled: "#f0a" becomes "#FF00AA" and "8f0a"
                // becomes "#88FF00AA". Any other length passes through apart from upper-casing.
                for (int i = hasHash ? 1 : 0; i < length; i++) {
                    normalized.append(color.charAt(i));
                    normalized.append(color.charAt(i));
                }
                sb = "#" + normalized;
            } else {
                sb = color;
            }
            return sb.toUpperCase(Locale.ROOT);
        }

        public final String styleForColor(int color) {
            // Color 0 defers to the theme: "dark" on a light theme, "light" on a dark one.
            // Otherwise a luminance of 0.75 or more gives "dark" and anything lower gives "light".
            if (color == 0) {
                return !AppServices.getTheme().isDark() ? "dark" : "light";
            } else {
                return !(ColorUtils.getLuminance(color) < 0.75f) ? "dark" : "light";
            }
        }

        public final int parseColor(String color) {
            return Color.parseColor(normalizeHex(color));
        }
    }
}
