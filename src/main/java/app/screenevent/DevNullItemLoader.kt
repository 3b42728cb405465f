/*
 * Builds a StatDevNullEvent from an item that must first be supplied through setDevNullItem. build
 * passes the stored item, which may still be null, to validateItem. It returns null when that call
 * yields null, and otherwise wraps the result with commonParams.
 */
package app.screenevent

import app.eventbuilder.BaseEventBuilder
import app.stat.events.StatDevNullEvent
import com.vk.stat.scheme.SchemeStat.TypeDevNullItem

open class DevNullItemLoader(
    private val enabledCheck: (() -> Boolean)? = null
) : BaseEventBuilder<StatDevNullEvent>() {

    private var devNullItem: TypeDevNullItem? = null

    // Enabled unless a check is supplied and says otherwise
    override fun isEnabled(): Boolean {
        return enabledCheck?.invoke() ?: true
    }

    override fun build(): StatDevNullEvent? {
        val item = validateItem(devNullItem) ?: return null
        return StatDevNullEvent(item, commonParams())
    }

    /**
     * Returns this so calls can be chained, and a later call replaces the stored item.
     */
    fun setDevNullItem(devNullEvent: TypeDevNullItem): DevNullItemLoader {
        devNullItem = devNullEvent
        return this
    }
}
