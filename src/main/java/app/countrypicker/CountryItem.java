/*
 * A country-list entry that wraps one Country. The null check makes a missing country fail at
 * construction rather than on later access.
 */
package app.countrypicker;

import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.enterphone.choosecountry.Country;

public final class CountryItem extends CountryListItem {
    private final Country country;

    public CountryItem(Country country) {
        super();
        Intrinsics.checkNotNullParameter(country, "country");
        this.country = country;
    }

    public final Country getCountry() {
        return this.country;
    }
}
