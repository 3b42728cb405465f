/*
 * Holds a web app's view URL and the URL it came from, which defaults to the view URL.
 */
package app.launch

import org.json.JSONException
import org.json.JSONObject

data class WebAppEmbeddedUrl(
    val viewUrl: String,
    val originalUrl: String? = viewUrl
) {

    companion object {

        /**
         * getString throws JSONException when view_url is missing, while original_url falls back
         * to null.
         */
        @Throws(JSONException::class)
        fun create(json: JSONObject) = WebAppEmbeddedUrl(
            viewUrl = json.getString("view_url"),
            originalUrl = json.optString("original_url", null)
        )

    }
}
