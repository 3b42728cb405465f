/*
 * Sealed menu item type: either a recommendation wrapping a WebApiApplication or the single Empty
 * case.
 */
package app.menu

import com.vk.core.util.DensityUtils
import com.vk.superapp.api.dto.app.WebApiApplication

sealed class MenuItem3 {

    class Recommendation(val webApp: WebApiApplication) : MenuItem3() {

        /**
         * Holds the icon image URL picked for a 56dp size, computed on first access and then
         * cached.
         */
        val title: String by lazy {
            webApp.icon().imageForSize(DensityUtils.dpToPx(56)).url()
        }

        val name: String
            get() = webApp.name()

        /**
         * Equality and hashCode depend only on webApp, so two Recommendations for equal apps
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Recommendation) return false
            if (webApp != other.webApp) return false
            return true
        }

        override fun hashCode(): Int {
            return webApp.hashCode()
        }

        override fun toString(): String {
            return "Recommendation(webApp=$webApp)"
        }
    }

    object Empty : MenuItem3()
}
