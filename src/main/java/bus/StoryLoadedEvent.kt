package bus

import app.webview.BridgeMethod

/** The story of a SHOW_STORY_BOX request was published. */
class StoryLoadedEvent(
    appId: Long,
    requestId: String,
    private val storyId: Int,
    private val storyOwnerId: Long
) : BrowserEvent(appId, requestId, BridgeMethod.SHOW_STORY_BOX) {
    fun getStoryId(): Int = storyId

    fun getStoryOwnerId(): Long = storyOwnerId
}
