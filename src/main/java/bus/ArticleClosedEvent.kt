package bus

/** An article the app opened was closed; the payload is the one the app opened it with. */
class ArticleClosedEvent(appId: Long, private val payload: String?) : BrowserEvent(appId) {
    fun getPayload(): String? = payload
}
