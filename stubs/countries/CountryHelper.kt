// Stand-in for the maker's sign-in SDK (its country list for phone sign-in): only the app's default country, as AuthManager's own router gives.
package countries

import android.content.Context
import com.vk.auth.enterphone.choosecountry.Country

object CountryHelper {

    fun getCountries(context: Context): List<Country> = listOf(Country.getDefault())

    fun getDefaultCountry(context: Context): Country = Country.getDefault()

    fun getDefaultCountry(context: Context, countries: List<Country>): Country = Country.getDefault()

    /** The age bounds the caller asks for, unchanged: the stand-in knows no country's own limits. */
    fun getAgeRange(context: Context, country: Country?, minAge: Int, maxAge: Int): Pair<Int, Int> = Pair(minAge, maxAge)
}
