/*
 * Describes navigation targets as a closed set: a page loaded by URL with app id, query and header
 * settings, or a mini app with its launch details.
 */
package navigation

import com.vk.superapp.api.dto.app.WebApiApplication
import app.analytics.events.AdState

sealed class Navigation {
    data class Page(
        val urlToLoad: String?,
        val appId: Long,
        val shouldAppendVkUiQueries: Boolean,
        val isVkUi: Boolean,
        val headers: Map<String, String>
    ) : Navigation()

    /**
     * The app and dialogId fields are var and can be reassigned after construction, unlike the
     * other fields.
     */
    data class App(
        var app: WebApiApplication,
        val urlToLoad: String?,
        val source: String? = null,
        var dialogId: Int? = null,
        val originalUrl: String? = null,
        val entryPoint: AdState = AdState.UNKNOWN
    ) : Navigation()

    companion object
}
