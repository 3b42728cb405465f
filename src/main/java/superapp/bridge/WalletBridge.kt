/*
 * Exposes card-tokenization and secure-token operations to a web app through WebAppBridge. Each
 * public method takes a JSON string from the page, checks the host app's access and the
 * parameters, then replies under its own BridgeMethod with sendResult, sendError or reportError.
 * Adding a card starts an external activity and answers later from activityListener. Eligibility
 * and tracker-id lookups run as RxJava Singles bound to the host view's lifecycle. Secure-token
 * calls run on TaskDispatcher, depend on biometric support and keep the token in PayTokenStore.
 * With a null host, every public method stops at the access check without replying.
 */
package superapp.bridge

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import activity.results.ActivityResultListener
import app.device.AppId
import app.device.bindLifecycle
import errors.ApiErrors.ApiErrorCode
import app.logging.TaskDispatcher
import app.pay2.BiometricAuth
import app.pay2.PayTokenStore
import app.superapp.SuperAppView
import app.superapp.api.AppServices
import app.superapp.api.TokenService
import welleza.tokenization.CardNetwork
import welleza.tokenization.TokenizationCard
import welleza.tokenization.TokenizationData
import app.ui.StringIds
import app.webbridge.WebAppBridge
import app.webview.BridgeMethod
import app.util2.MainThreadUtils
import com.vk.core.extensions.JsonExtensions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import jalsavel.DeviceIdProvider
import org.json.JSONObject
import java.util.Locale

internal class WalletBridge(val bridge: WebAppBridge, private val host: SuperAppView.SuperAppPresenter?) {

    /**
     * Guards addCard so that registering the result listener and starting tokenization happen as
     * one step.
     */
    private val lock = Any()
    private val tokenService = AppServices.getTokenService()

    /**
     * Receives the result of the tokenization activity started by addCard. It unregisters itself
     * on the first callback of any request code, so each addCard registration answers at most
     * once. Any result code other than RESULT_OK, including a cancel, is reported as USER_DENIED.
     */
    private val activityListener = object : ActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            host?.view?.removeActivityResulter(this)
            if (requestCode == REQUEST_ADD_CARD) {
                val data = JSONObject()
                if (resultCode == Activity.RESULT_OK) {
                    data.put("token", intent!!.getStringExtra(EXTRA_ISSUER_TOKEN_ID))
                    bridge.sendResult(BridgeMethod.ADD_CARD, data)
                } else {
                    bridge.sendError(
                        BridgeMethod.ADD_CARD,
                        ApiErrorCode.USER_DENIED
                    )
                }
            }
        }
    }

    /**
     * Attaches the shared service to the bridge's context before every use. checkCanAdd calls this
     * three times for one request.
     */
    private fun initTokenService(): TokenService {
        tokenService.attach(bridge.context!!)
        return tokenService
    }

    /**
     * Reads cardholder_name, last_digits and opc, which must all be present because getString
     * throws when a key is missing. It then hands them to the token service. The page gets its
     * answer only later, through activityListener, and gets none when the host has no activity.
     */
    fun addCard(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.ADD_CARD))
            return

        if (!bridge.validateParams(BridgeMethod.ADD_CARD, model, false))
            return

        val json = JSONObject(model)
        val cardholderName = json.getString("cardholder_name")
        val cardLastDigits = json.getString("last_digits")
        // The opc string is passed to TokenizationData as UTF-8 bytes.
        val opc = json.getString("opc").toByteArray(Charsets.UTF_8)
        var network = parseNetwork(json)

        synchronized(lock) {
            // The listener is registered before tokenization starts, so a result that arrives
            // quickly is not missed.
            host?.view?.addActivityResulter(activityListener)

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

    /**
     * Falls back to MASTERCARD when the name is absent or matches no constant. optString returns
     * an empty string for a missing key, valueOf("") then throws, and the catch turns that into
     * MASTERCARD. Any other name is upper-cased first, so a lowercase name matches a constant
     * written in capitals.
     */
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

        if (!bridge.validateParams(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, model, false))
            return

        val json = JSONObject(model)
        // A missing conversion result becomes an empty array. requireNoNulls throws if any element
        // is null.
        val tokens = JsonExtensions.toStringArray(json.getJSONArray("device_tokens"))?.requireNoNulls() ?: arrayOf()

        val network = parseNetwork(json)

        val responseJson = JSONObject()

        // The response always carries result. The wallet and device ids are added only when the
        // token is free, so a false result has no ids.
        checkCanAdd(tokens, network) { info ->
            responseJson.put(
                "result", info.tokenIsFree
            )

            if (info.tokenIsFree) {
                responseJson.put("client_wallet_id", info.walletId)
                responseJson.put("client_device_id", info.deviceId)
            }
            responseJson
        }.subscribeOn(
            Schedulers.io()
        ).subscribe(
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

        if (!bridge.validateParams(BridgeMethod.MY_TRACKER_ID, model, false))
            return

        val context = bridge.context

        // Without a context the chain still runs and ends in onTrackerIdError, so the page always
        // gets a reply.
        val task = if (context == null) {
            Single.error<String>(IllegalStateException("No activity associated."))
        } else {
            AppServices.getAnalytics().getInstanceId(context)
        }

        task.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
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

        // Returns only when the parameter check fails and the host's app id is also outside
        // appIds. The same gate is used by every secure-token method.
        if (!bridge.validateParams(BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS, model, false)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        // Answers true whenever biometric authentication is possible, without showing a prompt.
        // With no activity there is no reply.
        host?.view?.activity?.let { activity ->
            TaskDispatcher.execute {
                if (!BiometricAuth.canAuthenticate(activity)) {
                    bridge.sendError(
                        BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS,
                        ApiErrorCode.UNSUPPORTED_PLATFORM
                    )
                    return@execute
                }
                val json = JSONObject()
                json.put("result", true)
                bridge.sendResult(BridgeMethod.SECURE_TOKEN_REQUEST_ACCESS, json)
            }
        }
    }

    fun secureTokenRemove(model: String?) {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_REMOVE))
            return

        if (!bridge.validateParams(BridgeMethod.SECURE_TOKEN_REMOVE, model, false)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        host?.view?.activity?.let { activity ->
            TaskDispatcher.execute {
                if (!BiometricAuth.canAuthenticate(activity)) {
                    bridge.sendError(
                        BridgeMethod.SECURE_TOKEN_REMOVE,
                        ApiErrorCode.UNSUPPORTED_PLATFORM
                    )
                    return@execute
                }
                // Clearing the token happens only after the biometric capability check succeeds.
                PayTokenStore.INSTANCE.setAuthToken(null)
                val json = JSONObject()
                json.put("result", true)
                bridge.sendResult(BridgeMethod.SECURE_TOKEN_REMOVE, json)
            }
        }
    }

    fun secureTokenSet(model: String?) {

        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_SET))
            return

        if (!bridge.validateParams(BridgeMethod.SECURE_TOKEN_SET, model, false)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        // The model is parsed again here because the earlier validation may have been bypassed
        // through the allowed app id. A null model or a missing token key yields INVALID_PARAMS.
        if (model == null || !JSONObject(model).has("token")) {
            bridge.sendError(
                BridgeMethod.SECURE_TOKEN_SET,
                ApiErrorCode.INVALID_PARAMS
            )
            return
        }

        val rawToken = JSONObject(model).getString("token")

        host?.view?.activity?.let { activity ->
            TaskDispatcher.execute {
                if (!BiometricAuth.canAuthenticate(activity)) {
                    bridge.sendError(
                        BridgeMethod.SECURE_TOKEN_SET,
                        ApiErrorCode.UNSUPPORTED_PLATFORM
                    )
                    return@execute
                }
                PayTokenStore.INSTANCE.setAuthToken(rawToken)
                val authObject = JSONObject()
                authObject.put("result", true)
                bridge.sendResult(BridgeMethod.SECURE_TOKEN_SET, authObject)
            }
        }
    }

    /**
     * Shows a biometric prompt. The reply is left to the three callback objects, which receive
     * this bridge. When the host has no activity, UNKNOWN_ERROR is sent at once.
     */
    fun secureTokenGet(model: String?)
    {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_GET))
            return

        if (!bridge.validateParams(BridgeMethod.SECURE_TOKEN_GET, model, false)
            && !isAllowedAppId(host?.appId)) {
            return
        }
        host?.view?.activity?.let { activity ->
            TaskDispatcher.execute {
                BiometricAuth.Builder()
                    .setTitle(activity.getString(StringIds.touch_id_dialog_title))
                    .setSubtitle(activity.getString(StringIds.touch_id_dialog_subtitle))
                    .setSuccessCallback(SecureTokenSuccessAction(this))
                    .setErrorCallback(SecureTokenUnsupportedAction(this))
                    .setFailCallback(SecureTokenDeniedAction(this))
                    .show(activity as FragmentActivity)
            }

        } ?: bridge.sendError(
            BridgeMethod.SECURE_TOKEN_GET,
            ApiErrorCode.UNKNOWN_ERROR
        )
    }

    /**
     * Always replies. When biometrics are unavailable or there is no activity, only
     * available=false is sent. Otherwise it also reports whether PayTokenStore holds a token and
     * includes an MD5 of the device id.
     */
    fun secureTokenGetInfo(model: String?) {
        if (!checkAppAccess(BridgeMethod.SECURE_TOKEN_GET_INFO))
            return

        if (!bridge.validateParams(BridgeMethod.SECURE_TOKEN_GET_INFO, model, false)
            && !isAllowedAppId(host?.appId)) {
            return
        }

        TaskDispatcher.execute {
            val activity = host?.view?.activity
            val json = JSONObject()
            // Если не поддерживается - не отправляем другие поля
            if (activity == null || !BiometricAuth.canAuthenticate(activity)) {
                json.put("available", false)
            } else {
                json.put("available", true)
                json.put("access_requested", true)
                json.put("allowed", true)
                json.put("stored", PayTokenStore.INSTANCE.getAuthToken() != null)
                json.put("type", "finger")
                json.put("device_id", MainThreadUtils.md5(activity?.let { DeviceIdProvider.INSTANCE.deviceId } ?: ""))
            }

            bridge.sendResult(BridgeMethod.SECURE_TOKEN_GET_INFO, json)
        }
    }

    /**
     * Zips three token-service Singles and emits one mapped JSONObject only after all of them
     * succeed. If any of them errors, the zip errors, and canAddVirtualCard routes that to
     * onCanAddError.
     */
    private fun checkCanAdd(
        tokens: Array<String>,
        network: CardNetwork,
        mapper: (CanAddCardInfo) -> JSONObject
    ) = Single.zip(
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
        bridge.sendResult(BridgeMethod.MY_TRACKER_ID, json)
    }

    private fun onCanAddResult(result: JSONObject) {
        bridge.sendResult(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, result)
    }

    private fun onCanAddError(th: Throwable) {
        bridge.reportError(BridgeMethod.CAN_ADD_VIRTUAL_CARD_EVENT_NAME, th)
    }

    private fun onTrackerIdError(th: Throwable) {
        bridge.reportError(BridgeMethod.MY_TRACKER_ID, th)
    }

    /**
     * Allows a call only for an app id accepted by AppId.isWelleZa, and sends ACCESS_DENIED for
     * any other id. A null host or app id returns false without sending anything.
     */
    private fun checkAppAccess(method: BridgeMethod): Boolean {
        host?.appId?.let {
            return if (AppId.isWelleZa(
                    it
                )
            ) true else {
                bridge.sendError(method, ApiErrorCode.ACCESS_DENIED)
                false
            }
        }
        return false
    }

    private fun isAllowedAppId(appId: Long?): Boolean {
        return appId != null && appIds.contains(appId)
    }

    /**
     * deviceId is filled from the token service's getClientId result.
     */
    data class CanAddCardInfo(
        val tokenIsFree: Boolean,
        val walletId: String,
        val deviceId: String
    )


    private companion object {
        /**
         * Request code passed to startTokenization and matched in activityListener. Other codes
         * are ignored there.
         */
        private const val REQUEST_ADD_CARD = 10051
        /**
         * Extra key read from the result intent to get the issuer token returned to the page.
         */
        private const val EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id"

        // Apps that may use the secure token methods even when the request data check fails
        private val appIds = arrayOf(
            AppId.APP_ID_VK_PAY_OLD.id,
            AppId.APP_ID_VK_PAY.id,
            AppId.APP_ID_VK_PAY_LOCAL.id
        )
    }
}
