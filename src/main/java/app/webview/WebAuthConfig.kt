package app.webview

import android.content.Context
import app.webapp.AuthData
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/**
 * What a sign-in web page gets from its fragment: its context, how to adjust the auth data and the
 * credentials handed to the page, and whether a back press (true) or another close (false) may
 * close it.
 */
class WebAuthConfig(
    val context: Context,
    val mergeAuthData: (AuthData) -> AuthData,
    val mergeIntentExtras: (VkAuthCredentials?) -> VkAuthCredentials?,
    val shouldClose: (Boolean) -> Boolean
)
