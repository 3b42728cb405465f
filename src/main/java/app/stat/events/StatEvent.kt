/*
 * Sealed base for stat events that by default opts out of storage.
 */
package app.stat.events

sealed class StatEvent : StorableEvent {

    override fun shouldStore(): Boolean = false

}
