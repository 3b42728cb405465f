package app.stat.events

sealed class StatEvent : StorableEvent {

    /**
     * Subclasses are stored only if they override this default.
     */
    override val shouldStore: Boolean = false

}
