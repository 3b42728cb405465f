/*
 * Orders CountryItem entries by the length of their country's phone code, shortest first; elements
 * of any other type fail the cast.
 */
package app.countrypicker;

import java.util.Comparator;

public final class CountryCodeLengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CountryItem) first).getCountry().getPhoneCode().length(), ((CountryItem) second).getCountry().getPhoneCode().length());
    }
}
