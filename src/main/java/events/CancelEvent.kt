package events

import errors.BridgeError

/** The user cancelled an event-model call. */
class CancelEvent(error: BridgeError) : ErrorEvent(error)
