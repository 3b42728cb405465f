/*
 * Sends a signed, form-encoded POST for a web auth call and passes the response to a chain
 * executor with an access-token validator. c records the manager's token when the call is built.
 * Later, the body provider runs buildRequest, which picks either a newer manager token or the
 * token from the params. It then adds device and extra parameters that the params leave empty and
 * signs the query for the URL's path.
 */
package auth

import android.net.Uri
import app.auth5.AuthParams
import app.config.AppConfig
import app.core.ApiManager
import app.http.HttpUrlPostCall
import app.network.request.ChainExecutor
import auth.params.OAuthParams2
import com.vk.api.sdk.internal.a_2
import com.vk.superapp.api.exceptions.VKWebAuthException
import m60.d0_2
import m60.y_2
import ql.UrlSigner
import signup.WebAuthResult
import vr.AccessTokenHandler

class WebAuthRequest(
    private val url: String,
    private val args: OAuthParams2,
    private val accessTokenParameterName: String,
) : a_2<WebAuthResult>() {

    /**
     * Only the path goes to the signer, and a URL without a path gives an empty string.
     */
    private val path = Uri.parse(url).path ?: ""

    @Throws(VKWebAuthException::class)
    override fun c(manager: ApiManager): WebAuthResult {
        // This snapshot lets buildRequest, which runs later from the body provider, tell whether
        // the manager's token changed after this point.
        val sessionAT = manager.credentials.accessToken
        val apiCall = HttpUrlPostCall(
            url = url,
            retryCountOnBackendError = AppConfig.instance.appInfo.retryCountOnBackendError,
            requestBodyProvider = {
                d0_2.a.c(
                    buildRequest(manager, sessionAT),
                    y_2.g.a("application/x-www-form-urlencoded; charset=utf-8")
                )
            }
        )
        return ChainExecutor.execute(
            manager = manager,
            apiCall = apiCall,
            validator = AccessTokenHandler(manager, apiCall, accessTokenParameterName)
        )
    }


    private fun buildRequest(manager: ApiManager, sessionAT: String): String {
        val at = args.accessToken
        val secret = args.clientSecret

        val currentAt = manager.credentials.accessToken
        val currentSecret = manager.credentials.secret

        val finalSessionAt: String
        val finalSecret: String?

        // The manager's token is used only if it changed since the call was created and differs from the request's own
        if (currentAt.isNotEmpty() && currentAt != sessionAT && currentAt != at) {
            finalSessionAt = currentAt
            finalSecret = currentSecret
        } else {
            finalSessionAt = at
            finalSecret = secret
        }
        val device_id = manager.config.deviceId.value
        val args = this.args.toMap()

        val args2 =
            buildList<Pair<String, String>> {
                // The device id is added only when the device has one and the params map has no
                // non-empty device_id, so a value set by the caller wins.
                if (!device_id.isNullOrEmpty() && args["device_id"].isNullOrEmpty()) {
                    add("device_id" to device_id)
                }

                AuthParams().extraParams().forEach { field ->
                    val name = field.first
                    val param = field.second

                    // Extra parameters follow the same rule: empty values are skipped and existing
                    // non-empty keys are kept.
                    if (!param.isNullOrEmpty() && args[name].isNullOrEmpty()) {
                        add(name to param)
                    }
                }
            }

        // When nothing is added, the params map is reused as it is. Otherwise a copy takes the
        // additions, which only fill keys that were missing or empty.
        val finalArgs = if (args2.isNotEmpty()) args.toMutableMap().apply { putAll(args2) } else args

        return UrlSigner.buildSignedQuery(
            path,
            finalArgs,
            manager.config.apiVersion,
            finalSessionAt,
            finalSecret,
            manager.config.appId
        )
    }

    private companion object
}
