/*
 * Builds an apps.getEmbeddedUrl call from the app id, url, owner id and optional ref, and turns
 * the reply's response object into a WebAppEmbeddedUrl.
 */
package app.api

import api.ApiRequest
import app.launch.WebAppEmbeddedUrl
import org.json.JSONObject

class EmbeddedUrlRequest(appId: Long, url: String, ownerId: Long = 0, ref: String? = null) :
    ApiRequest<WebAppEmbeddedUrl>("apps.getEmbeddedUrl") {

    init {
        addLongParam("app_id", appId)
        addStringParam("url", url)
        addStringParam("ref", ref)
        // ownerId is 0 when the caller gives none.
        addLongParam("owner_id", ownerId)
    }

    override fun parseResponse(responseJson: JSONObject): WebAppEmbeddedUrl = WebAppEmbeddedUrl.create(
        responseJson.getJSONObject("response")
    )
}
