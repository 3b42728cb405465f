/*
 * Holds one process-wide SharedSubject of Country values, created when the class loads and
 * returned to every caller.
 */
package app.countrypicker;

import app.events.SharedSubject;

import com.vk.auth.enterphone.choosecountry.Country;

public final class CountryHolder {

    private static final SharedSubject<Country> countries = new SharedSubject<>();

    public static final SharedSubject<Country> getCountries() {
        return countries;
    }
}
