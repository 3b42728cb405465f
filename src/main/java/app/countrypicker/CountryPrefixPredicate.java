/*
 * Tests whether a country's phone code, written with a leading plus sign, starts with a typed
 * prefix, ignoring case. For example, code 44 becomes "+44", which matches the prefix "+4" but not
 * the prefix "4".
 */
package app.countrypicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class CountryPrefixPredicate extends Lambda<Boolean> implements Function1<CountryItem, Boolean> {
    final String prefix;

    @Override
    public final Boolean invoke(CountryItem countryItem) {
        Intrinsics.checkNotNullParameter(countryItem, "it");
        return kotlin.text.StringsKt.startsWith("+" + countryItem.getCountry().getPhoneCode(), prefix, true);
    }

    CountryPrefixPredicate(String prefix) {
        super(1);
        this.prefix = prefix;
    }
}
