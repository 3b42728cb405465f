package superapp.bridge

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import activity.results.ActivityResultListener
import app.device.AppId
import app.device.bindLifecycle
import errors.ApiErrors.ApiErrorCode
import app.logging.TaskDispatcher
import app.metrics.ScreenMetrics
import app.pay2.BiometricAuth
import app.pay2.PayTokenStore
import app.superapp.SuperAppView
import app.superapp.api.AppServices
import app.superapp.api.TokenService
import welleza.tokenization.CardNetwork
import welleza.tokenization.TokenizationCard
import welleza.tokenization.TokenizationData
import app.ui.StringIds
import app.util.DeviceIdHelper
import app.webbridge.WebAppBridge
import app.webview.BridgeMethod
import com.vk.core.extensions.JsonExtensions
import org.json.JSONObject
import u00.t_2
import java.util.Locale

internal class WalletBridge(private val bridge: WebAppBridge, private val host: SuperAppView.SuperAppPresenter?) {

    private val lock = Any()
    private val tokenService = AppServices.getTokenService()

    private val activityListener = object : ActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            host?.view?.showAdsDialog(this)
            if (requestCode == REQUEST_ADD_CARD) {
                val data = JSONObject()
                if (resultCode == Activity.RESULT_OK) {
                    data.put("token", intent!!.getStringExtra(EXTRA_ISSUER_TOKEN_ID))
                    bridge.sendEventSuccess(BridgeMethod.ADD_CARD, data)
                } else {
                    bridge.sendEventFailed(
                        BridgeMethod.ADD_CARD,
                        ApiErrorCode.USER_DENIED
                    )
                }
            }
        }
    }

    private fun initTokenService(): TokenService {
        tokenService.attach(bridge.getContext()!!)
        return tokenService
    }

    fun addCard(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.ADD_CARD))
            return

        if (!bridge.checkEventData(BridgeMethod.ADD_CARD, model))
            return

        val json = JSONObject(model)
        val cardholderName = json.getString("cardholder_name")
        val cardLastDigits = json.getString("last_digits")
        val opc = json.getString("opc").toByteArray(Charsets.UTF_8)
        var network = parseNetwork(json)

        synchronized(lock) {
            host?.view?.showAdsMessage(activityListener)

            val data = TokenizationData(
                TokenizationCard(
                    cardholderName,
                    cardLastDigits,
                    network
                ), opc,
            )
            host?.view?.activity?.let { activity ->
                initTokenService().startTokenization(
                    activity,
                    data,
                    REQUEST_ADD_CARD
                )
            }
        }
    }

    private fun parseNetwork(json: JSONObject): CardNetwork {
        val networkName = json.optString("network_name")
        return try {
            networkName?.uppercase(Locale.US)?.let { CardNetwork.valueOf(it) } ?: CardNetwork.MASTERCARD
        } catch (e: IllegalArgumentException) {
            CardNetwork.MASTERCARD
        }
    }

    fun canAddVirtualCard(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME))
            return

        if (!bridge.checkEventData(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, model))
            return

        val json = JSONObject(model)
        val tokens = JsonExtensions.toStringArray(json.getJSONArray("device_tokens"))?.requireNoNulls() ?: arrayOf()

        val network = parseNetwork(json)

        val responseJson = JSONObject()

        checkCanAdd(tokens, network) { info ->
            responseJson.put(
                "result", info.tokenIsFree
            )

            if (info.tokenIsFree) {
                responseJson.put("client_wallet_id", info.walletId)
                responseJson.put("client_device_id", info.deviceId)
            }
            responseJson
        }.F(
            o10.a_2.c()
        ).D(
            ::onCanAddResult,
            ::onCanAddError
        ).bindLifecycle(
            host?.view
        )
    }

    fun getTrackerId(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.MY_TRACKER_ID))
            return

        if (!bridge.checkEventData(BridgeMethod.MY_TRACKER_ID, model))
            return

        val context = bridge.getContext()

        val task = if (context == null) {
            t_2.q<String>(IllegalStateException("No activity associated."))
        } else {
            AppServices.getTrackerService().getTrackerId(context)
        }

        task.x(
            t00.b_2.e()
        ).D(
            ::onTrackerIdLoaded,
            ::onTrackerIdError
        ).bindLifecycle(
            host?.view
        )
    }

    fun secureTokenRequestAccess(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS))
            return

        if (!bridge.checkEventData(BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS, model)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        host?.view?.activity?.let { activity ->
            TaskDispatcher.post {
                if (!BiometricAuth.isSupported(activity)) {
                    bridge.sendEventError(
                        BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS,
                        ApiErrorCode.UNSUPPORTED_PLATFORM.createError()
                    )
                    return@post
                }
                val json = JSONObject()
                json.put("result", true)
                bridge.sendEventSuccess(BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS, json)
            }
        }
    }

    fun secureTokenRemove(model: String?) {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_REMOVE))
            return

        if (!bridge.checkEventData(BridgeMethod.SECURE_TOKEN_REMOVE, model)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        host?.view?.activity?.let { activity ->
            TaskDispatcher.post {
                if (!BiometricAuth.isSupported(activity)) {
                    bridge.sendEventError(
                        BridgeMethod.SECURE_TOKEN_REMOVE,
                        ApiErrorCode.UNSUPPORTED_PLATFORM.createError()
                    )
                    return@post
                }
                PayTokenStore.setAuthToken(null)
                val json = JSONObject()
                json.put("result", true)
                bridge.sendEventSuccess(BridgeMethod.SECURE_TOKEN_REMOVE, json)
            }
        }
    }

    fun secureTokenSet(model: String?) {

        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_SET))
            return

        if (!bridge.checkEventData(BridgeMethod.SECURE_TOKEN_SET, model)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        if (model == null || !JSONObject(model).has("token")) {
            bridge.sendEventError(
                BridgeMethod.SECURE_TOKEN_SET,
                ApiErrorCode.INVALID_PARAMS.createError()
            )
            return
        }

        val rawToken = JSONObject(model).getString("token")

        host?.view?.activity?.let { activity ->
            TaskDispatcher.post {
                if (!BiometricAuth.isSupported(activity)) {
                    bridge.sendEventError(
                        BridgeMethod.SECURE_TOKEN_SET,
                        ApiErrorCode.UNSUPPORTED_PLATFORM.createError()
                    )
                    return@post
                }
                PayTokenStore.setAuthToken(rawToken)
                val authObject = JSONObject()
                authObject.put("result", true)
                bridge.sendEventSuccess(BridgeMethod.SECURE_TOKEN_SET, authObject)
            }
        }
    }

    fun secureTokenGet(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_GET))
            return

        if (!bridge.checkEventData(BridgeMethod.SECURE_TOKEN_GET, model)
            && !isAllowedAppId(host?.appId)) {
            return
        }
        host?.view?.activity?.let { activity ->
            TaskDispatcher.post {
                BiometricAuth.Builder()
                    .setTitle(activity.getString(StringIds.touch_id_dialog_title))
                    .setSubtitle(activity.getString(StringIds.touch_id_dialog_subtitle))
                    .setSuccessCallback(SecureTokenSuccessAction(this))
                    .setErrorCallback(SecureTokenUnsupportedAction(this))
                    .setFailCallback(SecureTokenDeniedAction(this))
                    .show(activity as FragmentActivity)
            }

        } ?: bridge.sendEventError(
            BridgeMethod.SECURE_TOKEN_GET,
            ApiErrorCode.UNKNOWN_ERROR.createError()
        )
    }

    fun secureTokenGetInfo(model: String?) {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_GET_INFO))
            return

        if (!bridge.checkEventData(BridgeMethod.SECURE_TOKEN_GET_INFO, model)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        TaskDispatcher.post {
            val activity = host?.view?.activity
            val json = JSONObject()
            // Если не поддерживается - не отправляем другие поля
            if (activity != null && !BiometricAuth.isSupported(activity)) {
                json.put("available", false)
            } else {
                json.put("available", true)
                json.put("access_requested", true)
                json.put("allowed", true)
                json.put("stored", PayTokenStore.getAuthToken() != null)
                json.put("type", "finger")
                json.put("device_id", ScreenMetrics.encode(activity?.let { DeviceIdHelper.getDeviceId(it) } ?: ""))
            }

            bridge.sendEventSuccess(BridgeMethod.SECURE_TOKEN_GET_INFO, json)
        }
    }

    private fun checkCanAdd(
        tokens: Array<String>,
        network: CardNetwork,
        mapper: (CanAddCardInfo) -> JSONObject
    ) = t_2.K(
        initTokenService().checkTokens(tokens, network),
        initTokenService().getWalletId(),
        initTokenService().getClientId(),
    ) { tokenIsFree, walletId, clientId ->
        mapper(
            CanAddCardInfo(
                tokenIsFree, walletId, clientId
            )
        )
    }

    private fun onTrackerIdLoaded(data: String) {
        val json = JSONObject()
        json.put("id", data)
        bridge.sendEventSuccess(BridgeMethod.MY_TRACKER_ID, json)
    }

    private fun onCanAddResult(result: JSONObject) {
        bridge.sendEventSuccess(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, result)
    }

    private fun onCanAddError(th: Throwable) {
        bridge.sendEventException(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, th)
    }

    private fun onTrackerIdError(th: Throwable) {
        bridge.sendEventException(BridgeMethod.MY_TRACKER_ID, th)
    }

    private fun checkAppAccess(method: BridgeMethod): Boolean {
        host?.appId?.let {
            return if (AppId.isTrusted(
                    it
                )
            ) true else {
                bridge.sendEventFailed(method, ApiErrorCode.ACCESS_DENIED)
                false
            }
        }
        return false
    }

    private fun isAllowedAppId(appId: Long?): Boolean {
        return appId != null && appIds.contains(appId)
    }

    data class CanAddCardInfo(
        val tokenIsFree: Boolean,
        val walletId: String,
        val deviceId: String
    )


    private companion object {
        private const val REQUEST_ADD_CARD = 10051
        private const val EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id"

        // Apps that may use the secure token methods even when the request data check fails
        private val appIds = arrayOf(
            AppId.APP_ID_VK_PAY_OLD.getIntId().toLong(),
            AppId.APP_ID_VK_PAY.getIntId().toLong(),
            AppId.APP_ID_VK_PAY_LOCAL.getIntId().toLong()
        )
    }
}
