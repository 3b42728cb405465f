package app.countrypicker;

final class CountryPrefixPredicate extends d20.j_2<Boolean> implements c20.l_2<CountryItem, Boolean> {
    final String prefix;

    @Override
    public final Boolean a(CountryItem countryItem) {
        d20.h_2.f(countryItem, "it");
        // The prefix is checked against "+" plus the phone code, e.g. "+7" for phone code "7";
        // true is passed as the last argument.
        return kotlin.text.g_2.M("+" + countryItem.getCountry().getPhoneCode(), prefix, true);
    }

    CountryPrefixPredicate(String prefix) {
        super(1);
        this.prefix = prefix;
    }
}
