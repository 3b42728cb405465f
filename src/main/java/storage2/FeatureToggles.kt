package storage2

import options.ExecutionOptions
import io.reactivex.rxjava3.core.Observable

/**
 * A Toggle starts disabled with a null value unless given otherwise. A ToggleSource returns the
 * toggles together with a version as SupportedToggles.
 */
object FeatureToggles : ExecutionOptions() {

    /**
     * Holds the toggle list together with its version.
     */
    data class SupportedToggles(val version: Int, val toggles: List<Toggle>)

    /**
     * A feature toggle that knows its key.
     */
    interface Keyed {
        val key: String
    }

    /**
     * Source that loads the state of the toggles.
     */
    interface ToggleSource {

        /**
         * Fetches a list of features and their respective state.
         *
         * @return a stream that fetches the specified list of features.
         */
        fun fetchToggles(supportedToggles: SupportedToggles): Observable<SupportedToggles>
    }

    /**
     * A feature toggle that can be enabled.
     */
    open class Toggle(
            val key: String,
            var enabled: Boolean = false,
            var value: String? = null
    )

}
