/*
 * Declares the host-side operations a web app can trigger: opening apps, URLs, profiles and
 * favorites, showing dialogs, sheets, hints and pickers, sharing, payments and event tracking.
 * Outcomes of user interaction come back through the nested listener interfaces or lambda
 * parameters. Calls that open something the caller may need to close return a handle: Dismissible
 * for hints, DialogHandle for dialogs, and Disposable from parseWidgetResponse and loadClipBox.
 * The sealed WebAppEvent lists the actions passed to handleAction together with the bottom-sheet
 * callbacks.
 */
package app.superapp.api

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.fragment.app.Fragment
import app.launch.GroupSubscriptionType
import app.launch.WebAppEmbeddedUrl
import app.webapp.CommunityWidget
import app.webapp.ScopeItem
import app.webapp.WebApiAppConfig
import app.webapp.WebAppBottomSheet
import app.webapp.WebPostBoxData
import app.webapp.WebStoryBoxData
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.AppsGroupsContainer
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.dto.b_2
import content.Article
import dialog.DialogHandle
import lifecycle.Disposable
import org.json.JSONObject
import reactive.ItemsSource
import webview.FileChooserHandler

interface WebAppBridge {
    /**
     * Every method has an empty default body, so an implementation overrides only the events it
     * cares about.
     */
    interface WebAppCallback {
        fun onStart() { }
        fun onBackground() { }
        fun onSuccess() { }

        companion object {
            /** Callback that ignores every event. */
            val DEFAULT: WebAppCallback = object : WebAppCallback {

            }
        }
    }

    fun parseWidgetResponse(json: JSONObject, storyBox: WebStoryBoxData): Disposable

    fun createPermissionRequest(cancelable: Boolean): DialogHandle

    fun openSearchResult(bottomSheet: WebAppBottomSheet)

    fun setStatusBarStyle(isDark: Boolean, color: Int)

    fun createStoryViewer(activity: Activity, cancelable: Boolean): DialogHandle

    fun createAdView(article: Article, cancelable: Boolean): ItemsSource

    fun createFragmentController(fragment: Fragment): FileChooserHandler

    fun trackEvent(type: Long)

    fun showUserInvite(
        message: String?,
        user: WebUserShortInfo,
        requestId: WebApiApplication,
        callback: SimpleDialogListener,
    )

    fun openHomeScreen(context: Context)

    fun shareApp(context: Context, application: WebApiApplication, url: WebAppEmbeddedUrl, text: String)

    fun handleAction(
        action: WebAppEvent,
        callbacks: WebAppBottomSheet.Callbacks
    )

    /**
     * The outcome is reported only through onShown or onFailure; nothing is returned.
     */
    fun showLeaderboard(leaderboard: WebLeaderboardData, onShown: () -> Unit, onFailure: () -> Unit)

    fun addToFavorites(application: WebApiApplication)

    fun loadClipBox(clipBox: WebClipBox, ownerId: Long?, postId: String): Disposable

    fun openStoryEditor(storyBox: WebPostBoxData, title: String?)

    fun handleStoryAction(storyBox: WebPostBoxData)

    fun setResultCode(widget: CommunityWidget, resultCode: Int)

    /**
     * onDismiss defaults to null; the returned Dismissible lets the caller close the hint itself.
     */
    fun showRecommendationHint(
        activity: Activity,
        view: Rect,
        withWarning: Boolean,
        onDismiss: (() -> Unit)? = null,
    ): Dismissible

    fun sendAppEvent(application: WebApiApplication, appId: String?, groupId: Int)

    fun showInviteList(
        show: List<ScopeItem>,
        hide: List<ScopeItem>,
        listener: ItemSelectionListener,
    )

    fun openAppPage(
        referrer: WebApiApplication,
        targetApp: String?,
        params: Int,
    )

    fun setOrientation(mode: Int)

    /**
     * Only application, url and refreshToken are required; cache and navigatorHash default to null
     * and callback to the no-op DEFAULT instance.
     */
    fun openWebApp(
        application: WebApiApplication,
        url: WebAppEmbeddedUrl,
        refreshToken: Long,
        cache: Int? = null,
        callback: WebAppCallback = WebAppCallback.DEFAULT,
        navigatorHash: String? = null,
    )

    fun openMiniNorreDor(context: Context)

    fun canShowImages(max: Int, images: List<WebImage>): Boolean

    fun setNotificationsEnabled(
        appId: Long,
        scope: Boolean,
        hash: String,
    )

    fun openUrl(context: Context, url: String)

    fun showAppsGroups(groups: List<AppsGroupsContainer>, initialIndex: Int)

    fun copyToClipboard(text: String)

    fun showShareDialog(name: String, description: String, imageUrl: String)

    fun openUserProfile(context: Context, userId: UserId)

    fun openFavorites(context: Context)

    fun isSchemeSupported(scheme: String): Boolean

    fun openPaymentSheet(
        activity: Activity,
        amount: b_2,
        listener: ActionResultListener,
    )

    fun showShareSheet(
        message: String?,
        content: String?,
        imageUrl: String?
    )

    fun showTutorialHint(
        activity: Activity,
        view: Rect,
        onClick: () -> Unit
    ): Dismissible

    /**
     * subscriptionTypes maps each type to a Boolean, while the callback receives a plain list of
     * types.
     */
    fun setSubscriptionStyle(
        user: WebGroup,
        subscriptionTypes: Map<GroupSubscriptionType, Boolean>,
        callback: (List<GroupSubscriptionType>) -> Unit,
        view: () -> Unit,
    )

    fun showPicker(
        activity: Context,
        items: WebApiAppConfig,
        onSelected: (String, Int) -> Unit,
        onCancel: () -> Unit,
    )

    fun showPaymentSheet(amount: b_2, listener: ActionResultListener)

    /**
     * Closed set of actions for handleAction: four data classes carry payloads, while ShareEvent,
     * BackEvent and ReloadEvent are payload-free singletons compared by identity.
     */
    sealed class WebAppEvent {
        data class HomeScreenShortcut(
            val imageUrl: String,
            val title: String,
            val subTitle: String,
        ) : WebAppEvent()

        object ShareEvent : WebAppEvent()

        object BackEvent : WebAppEvent()

        object ReloadEvent : WebAppEvent()

        data class Recommendation(
            val title: String,
            val subtitle: String,
        ) : WebAppEvent()

        data class GroupJoin(val group: WebGroup) : WebAppEvent()
        data class GroupMessage(val group: WebGroup) : WebAppEvent()
    }

    /**
     * onResult has an empty default and a nullable argument, so implementers must handle null;
     * only onDismiss has to be implemented.
     */
    interface ActionResultListener {
        fun onResult(data: b_2.a_2?) { }
        fun onDismiss()
    }

    interface ItemSelectionListener {
        fun onItemsSelected(selected: List<ScopeItem>)
        /**
         * Receives both the selection and the current list, whereas onItemsSelected gets only the
         * selection.
         */
        fun onItemsChanged(selected: List<ScopeItem>, current: List<ScopeItem>)
    }

    interface SimpleDialogListener {
        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }

    /**
     * Returned by showRecommendationHint and showTutorialHint so callers can remove a shown hint.
     */
    interface Dismissible {
        fun dismiss()
    }
}
