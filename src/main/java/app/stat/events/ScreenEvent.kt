/*
 * Pairs a stat payload with the screen it came from and always asks to be stored; it asks for
 * immediate storage only when built with forced set to true.
 */
package app.stat.events

import com.vk.stat.scheme.CouponScheme
import com.vk.stat.scheme.RefScreen
import com.vk.stat.scheme.SchemeStatEvent
import com.vk.stat.scheme.TypeAction
import com.vk.stat.scheme.TypeClick
import com.vk.stat.scheme.TypeView

class ScreenEvent(
    val screen: RefScreen,

    val event: SchemeStatEvent.Payload2,

    private val forced: Boolean = false
) : StatEvent() {

    override fun shouldStore(): Boolean = true
    override fun isStoreImmediately(): Boolean = forced

    /**
     * Recomputed on each read from the payload's concrete class; a payload of any other type
     * throws IllegalArgumentException every time this is read.
     */
    val eventType: SchemeStatEvent.EventType
        get() = when (event) {
            is CouponScheme -> SchemeStatEvent.EventType.TYPE_NAVGO
            is TypeView -> SchemeStatEvent.EventType.TYPE_VIEW
            is TypeClick -> SchemeStatEvent.EventType.TYPE_CLICK
            is TypeAction -> SchemeStatEvent.EventType.TYPE_ACTION
            else -> throw IllegalArgumentException("Type of ${event::class.java.simpleName} is unknown")
        }

}
