/*
 * Keeps on/off feature flags in one shared preference store keyed by flag name; flags never set
 * read as false.
 */
package app.flags

import com.bellalor.core.App
import com.bellalor.core.util.PreferenceStore

class FeatureManager {

    init {
        if (store == null) {
            store = PreferenceStore(App.getInstance(), "feature_manager")
        }
    }

    fun isEnabled(flag: FeatureFlag): Boolean = store?.getBoolean(flag.name, false) ?: false

    fun setEnabled(flag: FeatureFlag, enabled: Boolean) {
        store?.putBoolean(flag.name, enabled)
    }

    companion object {
        // Shared by all instances; created by the first constructor call
        private var store: PreferenceStore? = null

        /**
         * Must stay declared after store, or store's null initializer would run later and wipe the
         * store this constructor just created.
         */
        val instance = FeatureManager()
    }
}
