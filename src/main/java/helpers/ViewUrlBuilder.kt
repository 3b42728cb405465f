package helpers

import android.net.Uri
import app.core.Hosts

/** The URL a mini app is opened with: its own URL, else its page on the host (https://host/app<id>). */
object ViewUrlBuilder {
    fun build(url: String?, appId: Long, params: Map<String, String>?): String {
        val base = if (url.isNullOrEmpty()) "https://" + Hosts.getHost() + "/app" + appId else url
        val builder = Uri.parse(base).buildUpon()
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.toString()
    }
}
