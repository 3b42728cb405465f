/*
 * Keeps, for each tracking element, when it was first and most recently interacted with, read from
 * the registry's time provider. It sends a stat event on an element's first interaction. All state
 * lives in one in-memory map on this singleton. After clear(), the next interaction with any
 * element counts as first again.
 */
package auth.funnel

import com.vk.registration.funnels.TrackingElement
import com.vk.stat.sak.scheme.TypeRegistrationItem
import analytics2.ServiceRegistry
import java.io.Serializable
import time.TimeProvider

object InteractionTimeTracker : InteractionTracker {

    data class InteractionTime(
        val firstTime: Long = 0,
        val lastTime: Long = 0
    ): Serializable

    private var interactionTimes: HashMap<TrackingElement, InteractionTime> = hashMapOf()

    private val timeProvider: TimeProvider = ServiceRegistry.timeProvider()

    /**
     * Unseen elements get a zeroed InteractionTime, so both time queries return "0" for them.
     */
    private fun getLastTimeFor(trackingElement: TrackingElement): InteractionTime =
        interactionTimes[trackingElement] ?: InteractionTime()

    override fun registerInteraction(trackingElement: TrackingElement, eventSchemeStat: TypeRegistrationItem.EventType?) {
        val wasCleared: Boolean = interactionTimes[trackingElement] == null
        val timeNow: Long = timeProvider.currentTimeMillis()
        // An existing entry keeps its firstTime and moves only lastTime. A new entry starts with
        // both set to now, e.g. (1000, 1000).
        interactionTimes[trackingElement] = interactionTimes[trackingElement]?.copy(lastTime = timeNow)
            ?: InteractionTime(timeNow, timeNow)
        // The event is sent only on the first interaction with the element
        if (wasCleared && eventSchemeStat != null) {
            StatTracker.INSTANCE.track(eventSchemeStat, null)
        }
    }

    fun firstInteractionTime(element: TrackingElement) = getLastTimeFor(element).firstTime.toString()

    fun lastInteractionTime(element: TrackingElement) = getLastTimeFor(element).lastTime.toString()

    fun clear() {
        interactionTimes.clear()
    }
}
