/*
 * Phone number helpers that add a plus prefix, keep only digits, check a minimum digit count, and
 * format numbers for display with the app's PhoneFormatter.
 */
package com.bellalor.core.util;

import com.bellalor.core.App;

import app.auth.errors.PhoneFormatter;

public class PhoneUtils {

    public static String formatForDisplay(String phone) {
        // Blank input returns an empty string without calling the formatter. Otherwise the number
        // gets a plus prefix before formatting.
        if(TextHelper.isEmpty2(phone)) {
            return "";
        }
        return PhoneFormatter.instance.formatPhone(App.getInstance(), addPlusPrefix(phone));
    }

    public static String addPlusPrefix(String phone) {
        if (phone == null) {
            return null;
        }
        // For example, "447700" becomes "+447700", "+447700" stays as it is, and null stays null.
        final String prefix = phone.startsWith("+") ? "" : "+";

        return prefix + phone;
    }

    public static boolean isValidPhone(CharSequence value) {
        if (TextHelper.isEmpty2(value)) return false;
        // For example, "+1 (555) 123-4567" strips to "15551234567", which has 11 digits and
        // passes.
        return stripNonDigits(value.toString()).length() >= 11;
    }

    public static String stripNonDigits(String value) {
        return keepDigits(value, false);
    }

    public static String keepDigits(String value, boolean keepPlus) {
        if (value == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(value);
        String digits = "0123456789";
        if (keepPlus) {
            digits += "+";
        }
        // Walking backwards lets deleteCharAt remove a character without shifting positions that
        // have not been checked yet. For example, with keepPlus, "+44 20" becomes "+4420".
        for (int i = sb.length() - 1; i >= 0; i--) {
            if (!digits.contains(sb.substring(i, i + 1))) {
                sb.deleteCharAt(i);
            }
        }
        return sb.toString();
    }

}
