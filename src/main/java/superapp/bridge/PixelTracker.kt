/*
 * Turns a pixel call from the web app into a conversion or retargeting hit on the pixel API and
 * answers the bridge with the outcome. handlePixel tracks and validates the call, then hands
 * sendRequest to TaskDispatcher. sendRequest builds the request through createRequest and routes
 * its outcome to the reply helpers. Every reply goes out under the bridge method that the factory
 * fixed for this instance.
 */
package superapp.bridge

import app.device.bindLifecycle
import app.gateway.PixelApi
import app.logging.TaskDispatcher
import app.superapp.api.AppServices
import app.webbridge.WebAppBridge
import app.webview.ActionReporter
import app.webview.BridgeMethod
import com.vk.core.extensions.optFloatOrNull
import com.vk.core.extensions.optLongOrNull
import com.vk.core.extensions.optStringOrNull
import errors.ApiErrors.ApiErrorCode
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable

class PixelTracker private constructor(
    private val bridge: WebAppBridge,
    private val pixelType: PixelType,
    private val bridgeMethod: BridgeMethod
) {

    private enum class PixelType {
        RETARGETING, CONVERSION
    }

    /**
     * Builds the API observable without subscribing to it; a malformed payload or a missing
     * pixel_code throws, and sendRequest reports that as INVALID_PARAMS.
     */
    private fun createRequest(json: String): Observable<Boolean> {
        val jsonObject = JSONObject(json)
        val pixelCode = jsonObject.getString("pixel_code")
        val presenter = bridge.presenter
        // The page URL prefers the presenter's url and falls back to the current app's webViewUrl;
        // with no presenter, both the URL and the app id are null.
        val base = PixelApi.BasePixelParams(
            pixelCode,
            presenter?.url ?: presenter?.currentApp?.webViewUrl,
            presenter?.appId
        )
        return when (pixelType) {
            PixelType.CONVERSION -> AppServices.getApi()
                .pixel
                .sendConversionHit(
                    PixelApi.ConversionHitParams(
                        base,
                        jsonObject.optStringOrNull("conversion_event"),
                        jsonObject.optFloatOrNull("conversion_value")
                    )
                )
            // The event field is read with plain optString, so unlike the other optional fields it
            // is never null.
            PixelType.RETARGETING -> AppServices.getApi()
                .pixel
                .sendRetargetingHit(
                    PixelApi.RetargetingHitParams(
                        base,
                        jsonObject.optString("event"),
                        jsonObject.optLongOrNull("target_group_id"),
                        jsonObject.optLongOrNull("price_list_id"),
                        jsonObject.optStringOrNull("products_event"),
                        jsonObject.optStringOrNull("products_params")
                    )
                )
        }
    }

    /**
     * The view check comes first, so with no view the caller gets UNKNOWN_ERROR even when the
     * payload is also bad.
     */
    private fun sendRequest(json: String?) {
        val view = bridge.presenter?.view ?: run {
            replyFail()
            return
        }
        val request = try {
            createRequest(json!!)
        } catch (e: Throwable) {
            replyInvalidJson()
            return
        }
        // A true result replies success, false replies UNKNOWN_ERROR, and a stream error goes to
        // reportError; the subscription is handed to bindLifecycle with the view captured above.
        request.subscribe({
            onResult(it)
        }, {
            onError(it)
        }).bindLifecycle(view)
    }

    private fun onResult(result: Boolean) {
        if (result) {
            replySuccess()
        } else {
            replyFail()
        }
    }

    private fun onError(e: Throwable) {
        bridge.reportError(bridgeMethod, e)
    }

    private fun replySuccess() {
        bridge.sendResult(bridgeMethod, ActionReporter.BridgeResults.successResult())
    }

    private fun replyFail() =
        bridge.sendError(bridgeMethod, ApiErrorCode.UNKNOWN_ERROR)

    private fun replyInvalidJson() =
        bridge.sendError(bridgeMethod, ApiErrorCode.INVALID_PARAMS)

    /**
     * Tracking runs before validation, so rejected calls are counted too; when validateParams
     * returns false, nothing is dispatched.
     */
    fun handlePixel(json: String?) {
        bridge.presenter
            ?.callTracker
            ?.trackMethodCall(bridgeMethod.methodName)
        if (!bridge.validateParams(
                bridgeMethod,
                json,
                false
            )
        ) return
        TaskDispatcher.execute {
            sendRequest(json)
        }
    }

    companion object PixelFactory {

        fun createConversion(bridge: WebAppBridge) = PixelTracker(
            bridge,
            PixelType.CONVERSION,
            BridgeMethod.CONVERSION_HIT
        )

        fun createRetargeting(bridge: WebAppBridge) = PixelTracker(
            bridge,
            PixelType.RETARGETING,
            BridgeMethod.RETARGETING_PIXEL
        )
    }
}
