// Stand-in for the maker's sign-in SDK (the silent-account provider module): holds what it is built from.
package rq

import android.content.Context
import app.renvinix.ProviderComparator

class ProviderModule {

    class Builder(val context: Context, val providerComparator: ProviderComparator? = null)
}
