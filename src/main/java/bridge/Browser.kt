package bridge

import app.webview.BridgeMethod
import errors.ApiErrors
import org.json.JSONObject

/** What a page's answers go through: results and client errors for its bridge calls. */
interface Browser {
    fun sendSuccess(method: BridgeMethod, data: JSONObject)

    fun sendResult(method: BridgeMethod, data: JSONObject) = sendSuccess(method, data)

    fun sendError(method: BridgeMethod, code: ApiErrors.ApiErrorCode, message: String? = null)

    /** A failure whose error body is already built ({"error_type": ..., "error_data": {...}}). */
    fun sendFailure(method: BridgeMethod, error: JSONObject)

    fun sendCancelled(method: BridgeMethod) = sendError(method, ApiErrors.ApiErrorCode.USER_DENIED)
}
