package events

/** A successful answer to an event-model call; its data goes to the page as {"result": ...}. */
class SuccessEvent(val data: Data) {
    class Data(val result: Boolean)
}
