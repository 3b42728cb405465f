package app.device

import android.net.Uri
import app.core.Hosts

enum class AppId(val appId: Int, val path: String?) {

    APP_ID_UNKNOWN(-1, null),
    APP_ID_VK_PAY_OLD(6217559, "welleza"),
    APP_ID_VK_PAY(7131443, "welleza"),
    APP_ID_VK_PAY_LOCAL(7658749, null),
    APP_ID_ACCOUNT(7344294, "account"),
    APP_ID_BLOCKED(6772175, "blocked"),
    APP_ID_COVID_19(7362610, null),
    APP_ID_VK_COMBO(7354476, "vkcombo");

    val id: Long get() = appId.toLong()

    fun buildUrl(): String {
        return "https://" + Hosts.getHost() + "/" + path
    }

    companion object {

        /** Returns the first entry whose path occurs in the url's path, or [APP_ID_UNKNOWN]. */
        fun findByUrl(url: String): AppId {
            val parsedUrl = Uri.parse(url)
            // A url with no path throws instead of returning APP_ID_UNKNOWN.
            val path = parsedUrl.path
                ?: throw IllegalArgumentException("Empty url for vk ui")
            // Entries are tried in declaration order and matched by substring, so a "/welleza" path
            // always yields APP_ID_VK_PAY_OLD, never APP_ID_VK_PAY. Entries with a null path never
            // match.
            return values().firstOrNull { it.path != null && path.contains("/" + it.path) }
                ?: APP_ID_UNKNOWN
        }

        val welleZaOld: AppId
            get() = APP_ID_VK_PAY_OLD

        fun isWelleZa(appId: Long): Boolean {
            return appId == APP_ID_VK_PAY_OLD.id || appId == APP_ID_VK_PAY.id
        }
    }
}
