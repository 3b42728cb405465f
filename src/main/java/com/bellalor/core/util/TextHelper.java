/*
 * Static string helpers for UI text and data values: highlighting a substring with bold and color
 * spans, lenient number and color parsing that logs and falls back instead of throwing, rounding
 * and fixed-point formatting, grouping amounts with non-breaking spaces, joining, case conversion,
 * host extraction, hashing to hex and email checks. The cent helpers all pass through formatCents
 * into formatGrouped and the shared DECIMAL_FORMAT, while formatCount builds on formatDecimal.
 * formatCount and formatWholeNumber read format strings from App resources, so they need the App
 * instance.
 */
package com.bellalor.core.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.bellalor.core.App;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resources3.StringRes;

public class TextHelper {
    public static final String NBSP = "\u00A0";
    public static final String SEPARATOR = " ";
    /**
     * Matches a run of ASCII digits and hyphens, so a leading minus is kept, but a run such as
     * 12-34 is taken whole and then fails Integer.parseInt.
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("[\\-0-9]+");
    /**
     * Indexed by scale in formatDecimal, which limits scale to 0 through 6; a larger scale throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000, 100000, 1000000 };
    /**
     * Accepts Cyrillic as well as Latin letters in the local part, the domain and the final label,
     * which must be 2 to 64 letters long.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[Ёёа-яА-Я0-9a-zA-Z._%+-]+@[Ёёа-яА-ЯA-Za-z0-9.-]+\\.[Ёёа-яА-ЯA-Za-z]{2,64}");
    private static final DecimalFormat DECIMAL_FORMAT;

    static {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator('\u00A0');
        DECIMAL_FORMAT = new DecimalFormat("###,###", decimalFormatSymbols);
    }

    public static SpannableStringBuilder highlightBold(String text, String textToBold, int textToBoldColor) {
        return highlightSpansBold(text, textToBold, textToBoldColor, true);
    }

    /**
     * Marks the first case-insensitive match of textToSpan, and -1 for either color means no span,
     * so that exact color value cannot be applied. For Hello World and world, start is 6 and end
     * is 11: bold and color cover World, and the rest-color span is empty. A null, empty or blank
     * textToSpan, or no match, returns the text without spans.
     */
    public static SpannableStringBuilder highlightSpans(String text, String textToSpan, int textToBoldColor, int restTextColor, boolean isToBeBoldEnabled) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (textToSpan == null || textToSpan.length() <= 0 || textToSpan.trim().equals("")) {
            ssb.append(text);
            return ssb;
        }
        else {
            int start = text.toLowerCase().indexOf(textToSpan.toLowerCase());
            int end = start + textToSpan.length();
            if (start < 0 || end < 0)
                return ssb.append(text);

            ssb.append(text);
            if (isToBeBoldEnabled)
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textToBoldColor != -1)
                ssb.setSpan(new ForegroundColorSpan(textToBoldColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (restTextColor != -1)
                ssb.setSpan(new ForegroundColorSpan(restTextColor), end, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
    }

    public static SpannableStringBuilder highlightSpansBold(String text, String textToSpan, int textToBoldColor, boolean isToBeBoldEnabled) {
        return highlightSpans(text, textToSpan, textToBoldColor, -1, isToBeBoldEnabled);
    }

    /**
     * Every non-digit is dropped first, minus signs included, so -5 pcs gives 5 and 1 000 gives
     * 1000.
     */
    public static int parseIntFromText(String text) {
        text = keepDigits(text);
        return parseFirstInt(text);
    }

    /**
     * Null or empty input logs and yields white; FF0000 is parsed as #FF0000; text that still
     * fails to parse after the # is added logs and yields transparent.
     */
    public static int parseColorSafe(String myColor) {
        if (isEmpty2(myColor)) {
            Logger2.logException(new Exception("color isEmpty"));
            return Color.WHITE;
        }
        if (myColor.charAt(0) != '#') myColor = '#' + myColor;
        try {
            return Color.parseColor(myColor);
        } catch (Exception e) {
            Logger2.logException(new Exception("parseColor error " + myColor));
            return Color.TRANSPARENT;
        }
    }

    public static double parseDoubleSafe(final String inputString) {
        if (inputString == null) return 0;
        try {
            return Double.parseDouble(inputString);
        } catch (Exception e) {
            Logger2.logException(e);
            return 0;
        }
    }

    /**
     * Only the first match counts, so a12b34 gives 12; null, no digits, a hyphenated run or a
     * value beyond int range all give 0, the last two after logging.
     */
    public static int parseFirstInt(final String inputString) {
        if (inputString == null) return 0;
        try {
            final Matcher matcher = DIGITS_PATTERN.matcher(inputString);
            if (matcher.find()) return Integer.parseInt(matcher.group(0));
            return 0;
        } catch (Exception e) {
            Logger2.logException(e);
            return 0;
        }
    }

    public static String removePrefix(String s, String prefix) {
        // Removes a single leading occurrence only.
        if (s.startsWith(prefix)) return s.substring(prefix.length());
        return s;
    }

    public static String replaceLineBreaks(String s) {
        if (s == null) return null;
        // The two-character CRLF alternative is tried first, so a Windows line break turns into
        // one space rather than two.
        return s.replaceAll("\\r\\n|\\r|\\n", " ");
    }

    /**
     * Rounds half away from zero by working on the absolute value: for -2.5 the integer part is 2,
     * the fraction 0.5 is not below 0.5, so it becomes 3 and then -3; 2.4 stays 2.
     */
    public static int roundHalfAway(double x) {
        boolean negative = false;
        double absolute = Math.abs(x);
        int integer = (int) absolute;
        if (absolute - integer < 0.5) {
            if (x < 0.0) {
                negative = true;
            }
        } else if (x < 0.0) {
            negative = true;
            integer++;
        } else {
            integer++;
        }
        if (negative) {
            integer = -integer;
        }
        return integer;
    }

    /**
     * Возвращает SHA-1 хеш строки в hex формате.
     */
    public static String sha1(final String str) {
        // Returns null when hashing fails, as hashString does.
        return hashString(str, "SHA-1");
    }

    public static String keepDigits(String text) {
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // only ASCII digits '0'..'9'
            if (c > '/' && c < ':') builder.append(c);
        }
        return builder.toString();
    }

    public static String booleanToOneOrNull(Boolean b) {
        return (b == null || !b) ? null : "1";
    }

    public static String booleanToString(Boolean b) {
        return (b == null) ? null : (b ? "1" : "0");
    }

    /**
     * Lists entries as key=value (class name), counting size down so that no separator follows the
     * last entry.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            int size = bundle.keySet().size();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                sb.append(key).append("=").append(value)
                        .append(" (").append(value != null ? value.getClass().getName() : "null").append(")");
                if (--size != 0 ) sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Prints day.month.year with zero-padded day and month; the month gets 1 added because
     * Calendar months start at 0.
     */
    public static String formatDate(Calendar date){
        return String.format("%02d", date.get(Calendar.DAY_OF_MONTH))
                + "." + String.format("%02d", date.get(Calendar.MONTH) + 1)
                + "." + date.get(Calendar.YEAR);
    }

    /**
     * Trims, lowercases the whole text and uppercases only the first character, so " hELLO wORLD "
     * becomes Hello world; null or blank input comes back unchanged and untrimmed.
     */
    public static String capitalize(String text) {
        if (text == null || text.trim().isEmpty()) return text;
        final char[] words = text.trim().toLowerCase().toCharArray();
        words[0] = Character.toUpperCase(words[0]);
        return new String(words);
    }

     /**
     * Объединение списка строк с разделителем, пустые строки удаляются
     */
    public static String joinNonEmpty(String delim, List<String> items) {
        final StringBuilder sb = new StringBuilder();
        if (items != null) {
            items = new ArrayList<>(items);
            final Iterator<String> iterator = items.iterator();
            while (iterator.hasNext()) if (isEmpty2(iterator.next())) iterator.remove();
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i));
                if (i != items.size() - 1) sb.append(delim);
            }
        }
        return sb.toString();
    }

    public static String joinVarargs(String delim, String ... items) {
        // Copied into a modifiable list; joinNonEmpty removes empty entries from its own copy.
        List<String> list = new ArrayList<>(Arrays.asList(items));
        return joinNonEmpty(delim, list);
    }

    /**
     * Проверка, что в строке есть символы, отличные от букв, пробельных символов, дефиса и тире.
     */
    public static boolean containsNonLetters(String text) {
        for (char c : text.toCharArray()) {
            if (c != '-' && c != '\u2014' && !Character.isLetter(c) && !Character.isSpaceChar(c))
                return true;
        }
        return false;
    }

    /**
     * Each uppercase letter becomes an underscore plus its lowercase form, so userId becomes
     * user_id and a leading capital yields a leading underscore; an uppercase last character is
     * copied unchanged.
     */
    public static String camelToSnake(String str) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isUpperCase(ch) && (i != str.length() - 1)) {
                result.append('_');
                result.append(Character.toLowerCase(ch));
            } else result.append(ch);
        }
        return result.toString();
    }

    /**
     * Signum 1 reads the bytes as an unsigned number, and a width of two hex digits per byte keeps
     * leading zeros: bytes 0 and 15 give 000f.
     */
    public static String toHex(final byte[] bytes) {
        final BigInteger bi = new BigInteger(1, bytes);
        final String format = "%0" + (bytes.length << 1) + "x";
        return String.format(Locale.US, format, bi);
    }

    /**
     * Rounds half up on the absolute value, then pads the fraction with zeros: 1.05 at scale 2
     * gives 105, which is integer part 1 and fraction 5, and the loop adds one 0 because 5 is
     * below 10, giving 1.05.
     */
    public static String formatDecimal(double val, int scale) {
        final StringBuilder sb = new StringBuilder();
        if (val < 0) {
            sb.append('-');
            val = -val;
        }
        int exp = POWERS_OF_TEN[scale];
        long lval = (long) (val * exp + 0.5);
        sb.append(lval / exp).append('.');
        long fval = lval % exp;
        for (int i = scale - 1; i > 0 && fval < POWERS_OF_TEN[i]; i--) {
            sb.append('0');
        }
        sb.append(fval);
        return sb.toString();
    }

    public static String formatGrouped(double numberInt) {
        return DECIMAL_FORMAT.format(numberInt).replace(",", ".");
    }

    /**
     * Divides by 100 and truncates toward zero, dropping the fraction: 123456 gives 1 234, and
     * -150 gives -1.
     */
    public static String formatCents(long cents) {
        if (cents == 0) return "0";
        double rubles = (double) cents / 100d;
        return formatGrouped((int) rubles);
    }

    public static String formatCentsSigned(long cents, boolean with_sign) {
        if (cents == 0) return "0";
        return (with_sign && cents > 0 ? "-" + NBSP : "") + formatCents(cents);
    }

    /**
     * Positive amounts get a plus and a non-breaking space; negative ones rely on the minus from
     * formatting.
     */
    public static String formatCentsPlus(long cents) {
        if (cents == 0) return "0";
        return (cents > 0 ? "+" + NBSP : "") + formatCents(cents);
    }

    /**
     * Each present name is capitalized and the first name is followed by a space, so jOHN and doe
     * give John Doe.
     */
    public static String formatFullName(String firstName, String lastName) {
        if (firstName == null && lastName == null) return "";
        return String.format("%s%s",
                !TextUtils.isEmpty(firstName) ? capitalize(firstName) + " " : "",
                !TextUtils.isEmpty(lastName) ? capitalize(lastName) : "");
    }

    public static String extractHost(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }

        int doubleslash = url.indexOf("//");
        if (doubleslash == -1) {
            doubleslash = 0;
        } else {
            doubleslash += 2;
        }

        int end = url.indexOf('/', doubleslash);
        end = end >= 0 ? end : url.length();

        return url.substring(doubleslash, end);
    }

    public static String nullToEmpty(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * Applies the String.hashCode formula with int wraparound: ab gives 31 times 97 plus 98, which
     * is 3105.
     */
    public static int javaHashCode(final String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = 31 * hash + s.charAt(i);
        }
        return hash;
    }

    /**
     * Hashes the UTF-8 bytes and returns lowercase hex; an unknown algorithm or a null message is
     * printed and gives null.
     */
    public static String hashString(final String message, final String algorithm) {
        String digest = null;
        try {
            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
            final MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(bytes, 0, bytes.length);
            final byte[] hash = md.digest();
            digest = TextHelper.toHex(hash);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return digest;
    }

    public static int unboxInt(Integer value) { return value == null ? 0 : value; }

    /**
     * Only the length is checked, so a whitespace-only string is not empty.
     */
    public static boolean isEmpty2(CharSequence s) {
        if (s == null) return true;
        return s.length() == 0;
    }

    public static boolean isHttpUrl(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /**
     * Blank input is rejected first, and matches() requires the whole string to fit the pattern.
     */
    public static boolean isValidEmail(String value) {
        if (TextHelper.isEmpty2(value) || value.trim().isEmpty()) return false;
        return EMAIL_PATTERN.matcher(value).matches();
    }

    /**
     * Whole values print without decimals (3.0 gives 3), values below 0.1 get two decimals (0.05
     * stays 0.05), and the rest get one (2.25 gives 2.3); the result fills the countFormat string
     * resource.
     */
    public static String formatCount(double count) {
        String countString = "";

        long l = (long) count;
        if (count == l) {
            countString += l;
        } else if (count < 0.1) {
            countString = TextHelper.formatDecimal(count, 2);
        } else if (count % 1 != 0) {
            countString = TextHelper.formatDecimal(count, 1);
        } else {
            countString = TextHelper.formatDecimal(count, 0);
        }

        return String.format(App.getInstance().getString(StringRes.countFormat), countString);
    }

    /**
     * Truncates toward zero before formatting, so 2.9 shows as 2.
     */
    public static String formatWholeNumber(double count) {
        return String.format(App.getInstance().getString(StringRes.integerCountFormat), (int) count + "");
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * A count as an analytics value: the decimal string, 0 included.
     */
    public static String toStatValue(int count) {
        return String.valueOf(count);
    }
}
