/*
 * Keeps story and post callbacks, each paired with the event id it was added under. The two lists
 * are independent, so removing from one never touches the other.
 */
package app.share

import app.webapp.EventWallPost
import java.util.concurrent.CopyOnWriteArrayList

/** Listeners of stories and wall posts published from a share, each under its event id. */
class PublishListeners {
    /**
     * A copy-on-write list lets add and remove run from any thread, and a pass over the list sees
     * a fixed snapshot. Adding the same listener twice keeps two entries.
     */
    private val storyListeners = CopyOnWriteArrayList<Pair<Int, (Int, Int, String) -> Unit>>()
    private val postListeners = CopyOnWriteArrayList<Pair<Int, (Int, Int, EventWallPost) -> Unit>>()

    fun addStoryListener(eventId: Int, listener: (Int, Int, String) -> Unit) {
        storyListeners.add(eventId to listener)
    }

    /**
     * Matches by identity (===) and drops every entry of this listener under any event id. An
     * equal but different lambda instance is not removed.
     */
    fun removeStoryListener(listener: (Int, Int, String) -> Unit) {
        storyListeners.removeAll { it.second === listener }
    }

    fun addPostListener(eventId: Int, listener: (Int, Int, EventWallPost) -> Unit) {
        postListeners.add(eventId to listener)
    }

    fun removePostListener(listener: (Int, Int, EventWallPost) -> Unit) {
        postListeners.removeAll { it.second === listener }
    }
}
