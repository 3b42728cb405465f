package bus

import app.webview.BridgeMethod

/** The story of a SHOW_STORY_BOX request failed. */
class StoryErrorEvent(
    appId: Long,
    requestId: String,
    private val message: String?
) : BrowserEvent(appId, requestId, BridgeMethod.SHOW_STORY_BOX) {
    fun getMessage(): String? = message
}
