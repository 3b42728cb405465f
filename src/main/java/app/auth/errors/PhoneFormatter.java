/*
 * Formats, splits and masks phone numbers on top of libphonenumber. One PhoneNumberUtil is built
 * lazily on first request and then shared by every later call. It reads its metadata through an
 * asset loader that falls back to the classpath. formatPhone feeds a phone string through a fresh
 * as-you-type formatter taken from that shared instance. findCountryByPrefix stands alone: it
 * strips the input to digits and matches it against the given countries by dialing code, while the
 * two mask methods only swap '*' for another character.
 */
package app.auth.errors;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.vk.auth.enterphone.choosecountry.Country;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtilInstaller;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


public final class PhoneFormatter {
    public static final PhoneFormatter instance = new PhoneFormatter();
    /**
     * Written once under the lock in getPhoneNumberUtil and read without it; volatile makes the
     * fully built instance visible to other threads.
     */
    private static volatile PhoneNumberUtil phoneNumberUtil;

    private PhoneFormatter() {
    }

    /** Loads phone metadata from the app assets, falling back to the classpath. */
    private static final class AssetMetadataLoader implements MetadataLoader {

        private final Context context;

        public AssetMetadataLoader(Context context) {
            // Only the application context is stored, not the one passed in.
            this.context = context.getApplicationContext();
        }

        @Override
        public InputStream loadMetadata(String fileName) {
            InputStream open;
            Intrinsics.checkNotNullParameter(fileName, "metadataFileName");
            try {
                // Only the part after the last '/' is used, so "a/b/File" opens
                // "phone-metadata/File" from the assets.
                open = context.getAssets().open("phone-metadata/" + ((String) CollectionsKt.last(StringsKt.split(fileName, new char[]{'/'}, false, 0))));
            } catch (Exception unused) {
                // Any failure to open the asset, including a missing file, falls back to a class
                // resource under the full name; that lookup yields null when nothing is found, and
                // the null is returned as is.
                open = AssetMetadataLoader.class.getResourceAsStream(fileName);
            }
            return open;
        }
    }

    public static String formatAsTypedWithDefaults$default(PhoneFormatter phoneFormatter, String str, AsYouTypeFormatter formatter, boolean z, int i, Object obj) {
        // Bit 4 of the mask resets clearAfter to false whatever was passed; without it the given
        // value is kept.
        if ((i & 4) != 0) {
            z = false;
        }
        return phoneFormatter.formatAsTyped(str, formatter, z);
    }

    /**
     * Among countries passing the check on the phone code, the longest phone code wins; the rest of normalizedPhone
     * after it is paired with it. With no match, the country is null and normalizedPhone is whole.
     */
    public final Pair<Country, String> findCountryByPrefix(Collection<Country> countries, String phone) {
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Every non-digit, such as '+', spaces or brackets, is dropped before matching, so "+1 242
        // 555" becomes "1242555".
        String normalizedPhone = PhoneNumberUtil.normalizeDigitsOnly(phone);
        ArrayList<Country> matching = new ArrayList<>();
        Iterator<Country> iterator = countries.iterator();
        while (iterator.hasNext()) {
            Country country = iterator.next();
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            if (StringsKt.startsWith(normalizedPhone, country.getPhoneCode(), false)) {
                matching.add(country);
            }
        }
        // pick the matching country with the longest prefix
        Iterator<Country> matchingIterator = matching.iterator();
        Country longest = matchingIterator.hasNext() ? matchingIterator.next() : null;
        Country match = longest;
        if (longest != null) {
            int length = longest.getPhoneCode().length();
            while (matchingIterator.hasNext()) {
                Country candidate = matchingIterator.next();
                int length2 = candidate.getPhoneCode().length();
                // Strict comparison keeps the earliest country on ties. With codes "1" and "1242"
                // both matching "1242555", "1242" wins and "555" is left. A country with an empty
                // code matches any phone, with length 0.
                if (length < length2) {
                    longest = candidate;
                    length = length2;
                }
            }
            match = longest;
        }
        if (match != null) {
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            String substring = normalizedPhone.substring(match.getPhoneCode().length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            normalizedPhone = substring;
        }
        return TuplesKt.to(match, normalizedPhone);
    }

    public final String formatPhone(Context context, String phone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Each call gets a new formatter with an empty region, so no state from earlier calls
        // carries over and no clearing is needed.
        return formatAsTypedWithDefaults$default(this, phone, getPhoneNumberUtil(context).getAsYouTypeFormatter(""), false, 4, null);
    }

    public final String formatAsTyped(String phone, AsYouTypeFormatter formatter, boolean clearAfter) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        String formatted = "";
        boolean rejected = false;
        try {
            // Only digits and '+' reach the formatter; other characters are skipped, so input with
            // none of them yields "". The formatter keeps state, so a shared one continues from
            // earlier input unless it was cleared.
            for (int i = 0; i < phone.length(); i++) {
                char ch = phone.charAt(i);
                if (Character.isDigit(ch) || ch == '+') {
                    String next;
                    try {
                        next = formatter.inputDigit(ch);
                    } catch (Throwable e) {
                        next = null;
                    }
                    // A throw from inputDigit() counts as a rejection; the whole input is returned, never a
                    // partial result.
                    if (next == null) {
                        rejected = true;
                        break;
                    }
                    // Each step returns the whole formatted text so far, so only the latest value
                    // is kept.
                    formatted = next;
                }
            }
        } catch (Throwable e) {
            // Failures of clear() are swallowed here so the original error propagates.
            if (clearAfter) {
                try {
                    formatter.clear();
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }
        // the formatter could not take a character: return the input unchanged
        if (rejected) {
            if (clearAfter) {
                // Unlike the other paths, a failure of clear() here propagates.
                formatter.clear();
            }
            return phone;
        }
        if (clearAfter) {
            try {
                formatter.clear();
            } catch (Throwable ignored) {
            }
        }
        return formatted;
    }

    public final PhoneNumberUtil getPhoneNumberUtil(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PhoneNumberUtil result = phoneNumberUtil;
        if (result == null) {
            synchronized (this) {
                result = phoneNumberUtil;
                if (result == null) {
                    // The first caller's context builds the instance, and contexts passed later
                    // are ignored. Install runs before the field is set, so other threads read the
                    // field only after installation.
                    result = PhoneNumberUtil.createInstance(new AssetMetadataLoader(context));
                    PhoneNumberUtilInstaller.install(result);
                    phoneNumberUtil = result;
                }
            }
        }
        return result;
    }

    public final String maskWithMiddleDot(String phone) {
        if (phone != null) {
            // Each '*' becomes the character with code 183; null input gives null.
            return StringsKt.replace(phone, '*', (char) 183, false);
        }
        return null;
    }

    public final String maskWithBullet(String phone) {
        if (phone != null) {
            // Each '*' becomes the character with code 8226; null input gives null.
            return StringsKt.replace(phone, '*', (char) 8226, false);
        }
        return null;
    }
}
