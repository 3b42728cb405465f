/*
 * Kotlin no-argument function that returns the country's phone code as a string; the code is read
 * again on each invoke, not when the supplier is built.
 */
package auth.enterphone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.vk.auth.enterphone.choosecountry.Country;


final class CountryCodeSupplier extends Lambda implements Function0 {
    final Country country;

    CountryCodeSupplier(Country country) {
        super(0);
        this.country = country;
    }

    @Override
    public Object invoke() {
        return String.valueOf(country.getPhoneCode());
    }
}
