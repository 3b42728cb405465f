/*
 * Posts a pin and device details to the pairing endpoint from the config, and parses the JSON
 * reply into an AuthToken through a private handler created per call.
 */
package app.pairing

import android.os.Build
import api.request.ApiRequest
import api.request.JsonApiRequest
import task.ApiTask
import app.auth3.AuthToken
import app.core.ApiManager
import app.http.HttpUrlPostCall
import org.json.JSONObject
import welleza.checkout.CheckoutConfig

internal class PairingRequest(
    private val pin: String,
    private val deviceId: String,
    config: CheckoutConfig
) : ApiRequest<AuthToken>(config) {

    companion object {}

    private class PairingResponseHandler(
        call: HttpUrlPostCall,
        manager: ApiManager
    ) : JsonApiRequest<AuthToken>(call, manager) {
        override fun parseResponse(response: JSONObject): AuthToken {
            return AuthToken(response)
        }
    }

    /**
     * Resolved once at construction and returned by getEndpoint.
     */
    private val endpoint: String = config.api.pairingEndpoint()

    override fun getEndpoint(): String {
        return endpoint
    }

    /**
     * Adds platform, pin, device model and device id onto whatever body the base class builds; put
     * returns the same JSONObject, so the calls chain.
     */
    override fun getRequestBodyJSON(): JSONObject {
        return super.getRequestBodyJSON()
        .put("platform", "android")
        .put("pin", pin)
        .put("device_name", Build.MODEL)
        .put("device_id", deviceId)
    }

    override fun createProcessor(call: HttpUrlPostCall, manager: ApiManager): ApiTask<AuthToken>
    {
        return PairingResponseHandler(call, manager)
    }
}
