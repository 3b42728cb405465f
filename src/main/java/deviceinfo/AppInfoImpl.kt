package deviceinfo

import android.graphics.Point

/**
 * The app's description for the API client; only the User-Agent is sent (UserAgentInterceptor).
 */
class AppInfoImpl(
    private val userAgent: String,
    val appVersionName: String,
    val appBuildNumber: String,
    val screenMetrics: Point
) : AppInfo2 {
    override fun getUserAgent(): String = userAgent
}
