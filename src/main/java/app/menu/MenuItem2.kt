/*
 * Models the rows of the menu list; each subclass fixes its viewType to the constant the adapter
 * uses for its holder and supplies an itemId. Header2, Recommendations and HorizontalActions use
 * fixed ids 1, 2 and 3, so two rows of one of those kinds would share an id.
 */
package app.menu

import com.vk.superapp.browser.internal.ui.menu.action.a_2
import com.vk.superapp.browser.internal.ui.menu.action.b_2
import sdk.util.DefaultLongProvider

internal sealed class MenuItem2(open val viewType: Int) : DefaultLongProvider() {

    data class Header2(
        val title: String,
        val iconUrl: String,
        val canShowMore: Boolean
    ) : MenuItem2(0) {
        override val itemId: Long = 1L

        /**
         * Prints under the name Header, not Header2.
         */
        override fun toString(): String =
            "Header(title=$title, iconUrl=$iconUrl, canShowMore=$canShowMore)"
    }

    data class Recommendations(
        val data: List<MenuItem3>
    ) : MenuItem2(1) {
        override val itemId: Long = 2L
    }

    data class HorizontalActions(val actions: List<a_2>) : MenuItem2(2) {
        override val itemId: Long = 3L
    }

    data class OtherActions(val action: b_2, val showHint: Boolean = false) :
        MenuItem2(3) {
        /**
         * The id follows the action, so each distinct action id gives a distinct row id.
         */
        override val itemId: Long = action.id.toLong()
    }
}
