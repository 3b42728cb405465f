package events

import errors.BridgeError

/** A failed answer to an event-model call, with the error the page gets. */
open class ErrorEvent(val error: BridgeError)
