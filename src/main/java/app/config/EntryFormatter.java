/*
 * Renders one map entry as key, underscore, value, for getQueryParams to comma-join; key "lang"
 * with value "en" becomes "lang_en".
 */
package app.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class EntryFormatter extends Lambda implements Function1 {


    @Override
    public Object invoke(Object entry) {
        return format((Map.Entry<String, String>) entry);
    }

    public final CharSequence format(Map.Entry<String, String> entry) {
        Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
        String key = entry.getKey();
        String value = entry.getValue();
        // String concatenation turns a null key or value into the text null instead of failing.
        return key + "_" + value;
    }

    EntryFormatter() {
        super(1);
    }

    public static final EntryFormatter INSTANCE = new EntryFormatter();
}
