/*
 * Fetches stored values for the requested keys and app id through the storage API and answers the
 * STORAGE_GET bridge call. The lookup runs asynchronously and its subscription is kept in
 * compositeDisposable. On success, the returned array is wrapped under "keys" and sent with the
 * request id taken from the params; on failure, an error is sent instead.
 */
package app.bridge3

import app.superapp.api.AppServices
import app.webview.BridgeMethod
import errors.ApiErrors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StorageGetPlugin : BaseBridgeFeature() {
    override fun handleParams(params: String) {
        try {
            val jsonParams = JSONObject(params)
            // getJSONArray and getLong throw JSONException when keys or app_id are missing or
            // mistyped, which is answered with INVALID_PARAMS; global defaults to false.
            val keys = jsonParams.getJSONArray("keys")
            val appId = jsonParams.getLong("app_id")
            val global = jsonParams.optBoolean("global", false)

            val reporter = bridge
            val requestId = reporter?.getRequestId(params)
            val keysList = ArrayList<String>()
            for (i in 0 until keys.length()) {
                keysList.add(keys.getString(i))
            }
            // With a null compositeDisposable the safe call skips its argument, so the request is
            // never built or subscribed.
            compositeDisposable?.add(
                AppServices
                    .getApi()
                    .getStorage()
                    .getValues(keysList.toTypedArray(), appId, global)
                    .subscribe(
                        { result -> deliverKeys(this, requestId, result) },
                        { e -> deliverError(this, e) },
                    ),
            )
        } catch (e: JSONException) {
            bridge?.let {
                it.sendError(
                    BridgeMethod.STORAGE_GET,
                    ApiErrors.ApiErrorCode.INVALID_PARAMS,
                )
            }
        }
    }

    private fun deliverKeys(
        plugin: StorageGetPlugin,
        requestId: String?,
        result: JSONArray,
    ) {
        val response = JSONObject()
        response.put("keys", result)
        plugin.bridge?.sendResult(BridgeMethod.STORAGE_GET, response, requestId)
    }

    private fun deliverError(
        plugin: StorageGetPlugin,
        e: Throwable,
    ) {
        // Every lookup failure maps to UNKNOWN_ERROR, and the throwable is not forwarded.
        plugin.bridge?.let {
            it.sendError(
                BridgeMethod.STORAGE_GET,
                ApiErrors.ApiErrorCode.UNKNOWN_ERROR,
            )
        }
    }
}
