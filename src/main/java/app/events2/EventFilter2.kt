/*
 * Decides which stored statistics events may be sent right away. accept sends anonymous (forced)
 * events through a fixed list of allowed types, and all other events through passesFilters.
 * passesFilters checks immediate-send stat events, screen events against the allowedEvents names,
 * dev-null events, and three kinds of benchmark events that are gated by time windows. Each window
 * is a deadline held in a mutable field; clear resets them all to zero, and each check sets its
 * own deadline back to zero once it has expired.
 */
package app.events2

import android.util.Log
import app.stat.events.ScreenEvent
import app.stat.events.StatBenchmarkEvent
import app.stat.events.StatDevNullEvent
import app.stat.events.StatEvent
import app.stat.events.StatEventFilter
import app.stat.events.StorableEvent
import com.vk.stat.scheme.TypeAction
import java.util.HashSet
import java.util.Locale

class EventFilter2(filteredEvents: List<String> = ArrayList()) : EventFilter {

  private val clock = time.SystemTimeProvider()

  /**
   * Names are matched against lowercased event type names; when the set is empty, every screen
   * event passes.
   */
  private val allowedEvents = HashSet<String>()
  private var rateLimitUntilSec = 0L
  private var pauseUntil = 0L
  private var cooldownUntil = 0L
  private var allEnabled = false

  init {
    allowedEvents.addAll(filteredEvents)
    clear()
  }

  @Suppress("RedundantIf")
  private fun passesFilters(event: StorableEvent): Boolean {
    if (event is StatEvent && StatEventFilter.shouldSendImmediately(event)) {
      return true
    }

    if (event is ScreenEvent) {
      val passes = if (allowedEvents.isEmpty()) { // No filter, pass all
        true
      } else {
        // Lowercasing with Locale.US keeps matching independent of the device locale, so an entry
        // in filteredEvents that contains capitals never matches.
        val eventName = event.eventType.name.toLowerCase(Locale.US)
        allowedEvents.contains(eventName) // Pass only listed events (from filteredEvents param)
      }
      // A screen event that is not on the list is not rejected here; it falls through to the
      // checks below.
      if (passes) return true
    }

    // Immediately send remote /dev/null events
    if (event is StatDevNullEvent) return true

    // Some benchmark events pass only while their time window is active
    if (event is StatBenchmarkEvent) {
      if (event.isRateLimitedEvent()) {
        return isRateLimited()
      } else if (event.isImageEvent()) {
        return isPaused()
      } else if (event.isImagesItemEvent()) {
        return isCoolingDown()
      }
    }
    return false
  }

  /**
   * Decides whether the event should be processed immediately, e.g. sent.
   *
   * @param forced true for an event sent anonymously
   */
  override fun accept(event: StorableEvent, forced: Boolean): Boolean {
    // Forced events skip passesFilters entirely. Only a ScreenEvent carrying a TypeAction, or a
    // benchmark event of the anonymous, install-referrer, page or app-loading kind, is accepted;
    // any other event is logged and refused.
    if (forced) {
      val passed = (event is ScreenEvent && event.event is TypeAction) || if (event is StatBenchmarkEvent) {
        event.isAnonymousEvent() || event.isInstallReferrerEvent() || event.isPageEvent() || event.isAppLoadingEvent()
      } else {
        false
      }

      return if (passed) {
        true
      } else {
        Log.w("Stat", "Trying to send not allowed anonymous event $event")
        false
      }
    }

    if (passesFilters(event)) return true
    return false
  }

  override fun isSatisfied(): Boolean {
    return !isRateLimited()
  }

  override fun isAnyActive(): Boolean {
    return allowedEvents.isNotEmpty()
  }

  override fun clear() {
    rateLimitUntilSec = 0L
    pauseUntil = 0L
    cooldownUntil = 0L
  }

  /**
   * Returns true while allEnabled is set or the current second is before cooldownUntil; an expired
   * deadline is set back to 0 so later calls skip the clock read.
   */
  fun isPaused(): Boolean {
    if (allEnabled) return true
    if (cooldownUntil != 0L) {
      if (clock.currentTimeSeconds() < cooldownUntil) return true
      cooldownUntil = 0L
    }
    return false
  }

  fun isCoolingDown(): Boolean {
    if (allEnabled) return true
    if (pauseUntil != 0L) {
      if (clock.currentTimeSeconds() < pauseUntil) return true
      pauseUntil = 0L
    }
    return false
  }

  fun isRateLimited(): Boolean {
    if (allEnabled) return true
    // The deadline is in seconds, so milliseconds are divided first. At 5_500 ms the time is 5 s,
    // which is still limited when rateLimitUntilSec is 6. At 6_000 ms it is 6 s, so the deadline
    // is reset to 0 and false is returned.
    if (rateLimitUntilSec > 0) if (clock.currentTimeMillis() / 1000 < rateLimitUntilSec) return true else rateLimitUntilSec = 0
    return false
  }
}
