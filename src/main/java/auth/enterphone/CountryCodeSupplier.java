package auth.enterphone;

import com.vk.auth.enterphone.choosecountry.Country;

import c20.a_2;
import d20.j_2;

final class CountryCodeSupplier extends j_2 implements a_2 {
    final Country country;

    CountryCodeSupplier(Country country) {
        super(0);
        this.country = country;
    }

    /**
     * The phone code is read on each call, not at construction; a code of 44 yields "44".
     */
    @Override
    public Object y() {
        return String.valueOf(country.getPhoneCode());
    }
}
