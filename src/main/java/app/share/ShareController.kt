/*
 * Bridges a web app's share request to the native share flow and reports the outcome back to the
 * browser under the SHARE method. startShare records whether a denial may go unreported, registers
 * story and post listeners plus a ShareEvent subscription, then opens the share screen. Listeners
 * are removed after a story or post share or on release. onActivityResult turns the returned
 * intent's boolean extras into an items array, adding selected users for the message target. For a
 * non-OK result it sends an error unless denial was allowed.
 */
package app.share

import android.app.Activity
import android.content.Intent
import app.events.SharedSubject
import app.share2.ShareTarget
import app.superapp.api.AppServices
import app.webapp.EventWallPost
import app.webview.BridgeMethod
import bridge.Browser
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.dto.WebTarget
import errors.ApiErrors
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.rxjava3.disposables.Disposable

class ShareController(
    private val browser: Browser,
    private val callback: ((ShareTarget) -> Unit)?
) {

    /**
     * Reports a shared story by id, then detaches all listeners so a later event is not reported
     * again; the two integer arguments are ignored.
     */
    private val storyShareHandler = { _: Int, _: Int, storyId: String ->
        val data = JSONObject().apply {
            put(KEY_TYPE, ShareTarget.STORY.key)
            put(KEY_STORY_ID, storyId)
        }
        browser.sendSuccess(BridgeMethod.SHARE, data)
        recordShareTime(System.currentTimeMillis())
        detachListeners()
    }

    private val postShareHandler = { _: Int, _: Int, params: EventWallPost ->
        val data = JSONObject().apply {
            put(KEY_TYPE, ShareTarget.POST.key)
            // The post id joins owner and post with an underscore, for example owner -5 and post
            // 12 give "-5_12".
            put(KEY_POST_ID, "${params.ownerId}_${params.postId}")
        }
        browser.sendSuccess(BridgeMethod.SHARE, data)
        recordShareTime(System.currentTimeMillis())
        detachListeners()
    }

    private var subscription: Disposable? = null
    private var active = false
    /**
     * When true, a non-OK activity result sends no USER_DENIED error; openApp and startShare set
     * it.
     */
    private var denialAllowed = false

    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val shareItems = JSONArray()
            val messageTarget = ShareTarget.MESSAGE
            // The message item is added only when the intent carries its key set to true; a null
            // intent skips it.
            if (data?.hasExtra(messageTarget.key) == true && data.getBooleanExtra(messageTarget.key, false)) {
                val shareItemData = JSONObject()

                shareItemData.put(KEY_TYPE, messageTarget.key)

                callback?.invoke(messageTarget)

                val users = JSONArray()
                data?.getParcelableArrayListExtra<WebTarget>(EXTRA_TARGETS)?.forEach { target ->
                    if (target.a().isNotEmpty() && target.c().isNotEmpty()) {
                        val user = JSONObject()
                        user.put(KEY_ID, target.b())
                        user.put(KEY_FIRST_NAME, target.a())
                        user.put(KEY_LAST_NAME, target.c())
                        user.put(KEY_PHOTO, target.d())
                        user.put(KEY_SEX, target.e())
                        users.put(user)
                    }
                }

                if (users.length() > 0) {
                    shareItemData.put(KEY_USERS, users)
                }

                shareItems.put(shareItemData)
            }

            // The remaining targets are appended in this fixed order, each only if its boolean
            // extra is true, so the items array follows this order after any message entry.
            appendShareType(data, shareItems, ShareTarget.QR)
            appendShareType(data, shareItems, ShareTarget.OTHER)
            appendShareType(data, shareItems, ShareTarget.COPY_LINK)
            appendShareType(data, shareItems, ShareTarget.STORY)
            appendShareType(data, shareItems, ShareTarget.POST)
            appendShareType(data, shareItems, ShareTarget.CREATE_CHAT)
            appendShareType(data, shareItems, ShareTarget.WALL)

            // If no extra matched, an OK result sends nothing to the browser.
            if (shareItems.length() > 0) {
                val params = JSONObject().put(KEY_ITEMS, shareItems)
                browser.sendSuccess(BridgeMethod.SHARE, params)
            }
        } else if (!denialAllowed) {
            browser.sendError(BridgeMethod.SHARE, ApiErrors.ApiErrorCode.USER_DENIED)
        }
    }

    /**
     * Unlike startShare, this registers no listeners, so only onActivityResult can report back.
     */
    fun openApp(app: WebApiApplication?, url: String, section: Int, allowDenial: Boolean) {
        denialAllowed = allowDenial
        AppServices.navigator().openApp(app, url, section)
    }

    fun startShare(app: WebApiApplication, url: String, section: Int, allowDenial: Boolean) {
        denialAllowed = allowDenial
        subscribe()
        AppServices.navigator().openShare(app, url, section)
    }

    fun release() {
        detachListeners()
    }

    private fun subscribe() {
        active = true
        AppServices.listeners()?.addStoryListener(EVENT_STORY_SHARE, storyShareHandler)
        AppServices.listeners()?.addPostListener(EVENT_POST_SHARE, postShareHandler)
        subscription = SharedSubject.getInstance().asObservable().ofType(ShareEvent::class.java).subscribe {
            // Disposing on the first event makes the subscription one-shot; Success is reported as
            // the OTHER target and Failure as UNKNOWN_ERROR.
            subscription?.dispose()
            when (it) {
                is ShareEvent.Success -> {
                    val shareItemData = JSONObject()
                    shareItemData.put(KEY_TYPE, ShareTarget.OTHER.key)
                    callback?.invoke(ShareTarget.OTHER)
                    browser.sendSuccess(BridgeMethod.SHARE, shareItemData)
                }
                is ShareEvent.Failure -> {
                    browser.sendError(BridgeMethod.SHARE, ApiErrors.ApiErrorCode.UNKNOWN_ERROR)
                }
            }
        }
    }

    private fun appendShareType(data: Intent?, items: JSONArray, target: ShareTarget) {
        val key = target.key
        if (data?.hasExtra(key) == true && data.getBooleanExtra(key, false)) {
            val shareItemData = JSONObject()
            shareItemData.put(KEY_TYPE, target.key)
            callback?.invoke(target)
            items.put(shareItemData)
        }
    }

    private fun detachListeners() {
        // The active flag keeps removal from running twice and makes release a no-op when nothing
        // was subscribed.
        if (active) {
            AppServices.listeners()?.removeStoryListener(storyShareHandler)
            AppServices.listeners()?.removePostListener(postShareHandler)
            subscription?.dispose()
            active = false
        }
    }

    private fun recordShareTime(timestamp: Long) {
    }

    companion object {
        const val EVENT_STORY_SHARE = 113
        const val EVENT_POST_SHARE = 107

        const val KEY_TYPE = "type"
        const val KEY_STORY_ID = "story_id"
        const val KEY_POST_ID = "post_id"
        const val KEY_ID = "id"
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_PHOTO = "photo"
        const val KEY_SEX = "sex"
        const val KEY_USERS = "users"
        const val KEY_ITEMS = "items"
        const val EXTRA_TARGETS = "targets"
    }

}
