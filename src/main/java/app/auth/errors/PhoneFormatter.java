package app.auth.errors;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.vk.auth.enterphone.choosecountry.Country;


import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


public final class PhoneFormatter {
    public static final PhoneFormatter instance = new PhoneFormatter();
    /**
     * Read without a lock in getPhoneNumberUtil, so volatile is needed for other threads to see a
     * fully built instance.
     */
    private static volatile com.google.i18n.phonenumbers.g_2 phoneNumberUtil;

    private PhoneFormatter() {
    }

    /** Loads phone metadata from the app assets, falling back to the classpath. */
    private static final class AssetMetadataLoader implements hb.a_2 {

        private final Context context;

        public AssetMetadataLoader(Context context) {
            // The loader ends up held by the static instance, so keeping the application context
            // avoids holding on to an Activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public InputStream a(String fileName) {
            InputStream open;
            Intrinsics.checkNotNullParameter(fileName, "metadataFileName");
            try {
                open = context.getAssets().open("phone-metadata/" + ((String) kotlin.collections.k_2.h0(kotlin.text.g_2.y0(fileName, new char[]{'/'}, false, 0, 6, null))));
            } catch (Exception unused) {
                // Any failure opening the asset falls back to the classpath; this returns null if
                // that resource is also missing.
                open = AssetMetadataLoader.class.getResourceAsStream(fileName);
            }
            return open;
        }
    }

    /**
     * Bit 4 of the mask means the caller omitted the third argument, so it defaults to false.
     */
    public static String formatAsTypedWithDefaults$default(PhoneFormatter phoneFormatter, String str, com.google.i18n.phonenumbers.b_2 formatter, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = false;
        }
        return phoneFormatter.formatAsTyped(str, formatter, z);
    }

    /**
     * Among countries passing the check on g(), the longest g() wins; the rest of normalizedPhone
     * after it is paired with it. With no match, the country is null and normalizedPhone is whole.
     */
    public final Pair<Country, String> findCountryByPrefix(Collection<Country> countries, String phone) {
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(phone, "phone");
        String normalizedPhone = com.google.i18n.phonenumbers.g_2.J(phone);
        ArrayList<Country> matching = new ArrayList<>();
        Iterator<Country> iterator = countries.iterator();
        while (iterator.hasNext()) {
            Country country = iterator.next();
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            if (kotlin.text.g_2.J(normalizedPhone, country.g(), false, 2, null)) {
                matching.add(country);
            }
        }
        // pick the matching country with the longest prefix
        Iterator<Country> matchingIterator = matching.iterator();
        Country country2 = matchingIterator.hasNext() ? matchingIterator.next() : null;
        Country it = country2;
        Country country3 = it;
        if (it != null) {
            int length = it.g().length();
            while (matchingIterator.hasNext()) {
                Country candidate = matchingIterator.next();
                int length2 = candidate.g().length();
                // Strict comparison keeps the first-listed country on equal lengths. Example: with
                // "1" and "1242" both matching, "1242" wins and four characters are cut.
                if (length < length2) {
                    country2 = candidate;
                    length = length2;
                }
            }
            country3 = country2;
        }
        Country it2 = country3;
        if (it2 != null) {
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            String substring = normalizedPhone.substring(it2.g().length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            normalizedPhone = substring;
        }
        return TuplesKt.to(it2, normalizedPhone);
    }

    public final String formatPhone(Context context, String phone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        return formatAsTypedWithDefaults$default(this, phone, getPhoneNumberUtil(context).k(""), false, 4, null);
    }

    public final String formatAsTyped(String phone, com.google.i18n.phonenumbers.b_2 formatter, boolean clearAfter) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        String formatted = "";
        boolean rejected = false;
        try {
            // Only digits and '+' are fed; other characters are skipped, and empty input yields
            // "".
            for (int i = 0; i < phone.length(); i++) {
                char ch = phone.charAt(i);
                if (Character.isDigit(ch) || ch == '+') {
                    String next;
                    try {
                        next = formatter.n(ch);
                    } catch (Throwable e) {
                        next = null;
                    }
                    // A throw from n() counts as a rejection; the whole input is returned, never a
                    // partial result.
                    if (next == null) {
                        rejected = true;
                        break;
                    }
                    formatted = next;
                }
            }
        } catch (Throwable e) {
            // Failures of h() are swallowed here so the original error propagates.
            if (clearAfter) {
                try {
                    formatter.h();
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }
        // the formatter could not take a character: return the input unchanged
        if (rejected) {
            if (clearAfter) {
                // Unlike the other paths, a failure of h() here propagates.
                formatter.h();
            }
            return phone;
        }
        if (clearAfter) {
            try {
                formatter.h();
            } catch (Throwable ignored) {
            }
        }
        return formatted;
    }

    public final com.google.i18n.phonenumbers.g_2 getPhoneNumberUtil(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        com.google.i18n.phonenumbers.g_2 result = phoneNumberUtil;
        // Only the first call's context is used to load the metadata.
        if (result == null) {
            synchronized (this) {
                result = phoneNumberUtil;
                if (result == null) {
                    result = com.google.i18n.phonenumbers.g_2.e(new AssetMetadataLoader(context));
                    com.google.i18n.phonenumbers.h_2.a.a(result);
                    // Published only after the call above completes, so no thread sees it earlier.
                    phoneNumberUtil = result;
                }
            }
        }
        return result;
    }

    public final String maskWithMiddleDot(String phone) {
        if (phone != null) {
            return kotlin.text.g_2.C(phone, '*', (char) 183, false, 4, null);
        }
        return null;
    }

    public final String maskWithBullet(String phone) {
        if (phone != null) {
            return kotlin.text.g_2.C(phone, '*', (char) 8226, false, 4, null);
        }
        return null;
    }
}
