package app.api

import api.ApiRequest
import app.launch.WebAppEmbeddedUrl
import org.json.JSONObject

class EmbeddedUrlRequest(appId: Long, url: String, ownerId: Long = 0, ref: String? = null) :
    ApiRequest<WebAppEmbeddedUrl>("apps.getEmbeddedUrl") {

    init {
        putLongParam("app_id", appId)
        putStringParam("url", url)
        putStringParam("ref", ref)
        // ownerId defaults to 0 and is always sent.
        putLongParam("owner_id", ownerId)
    }

    /**
     * Throws JSONException when the "response" object is missing.
     */
    override fun parseResponse(responseJson: JSONObject): WebAppEmbeddedUrl = WebAppEmbeddedUrl.create(
        responseJson.getJSONObject("response")
    )
}
