package requests

/** The server's answer to buying a game subscription. */
class SubscriptionResult {
    enum class Status {
        SUCCESS,
        FAILURE
    }
}
