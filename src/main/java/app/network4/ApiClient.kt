/*
 * Builds and holds the OkHttp client used for API calls. The constructor wires a security client
 * and certificate store into a builder copied from a lazily held default client, adds User-Agent,
 * throttling and optional owner-header interceptors, and builds once. getClient then returns that
 * client until configure replaces it with a rebuilt copy.
 */
package app.network4

import android.content.Context
import android.content.pm.PackageManager
import app.certstore.CertificateStoreHolder
import app.core.HttpClientHolder
import app.core.HttpClientHolder.LazyHttpClientHolder
import app.core.Hosts
import app.logging.Logger2
import app.network.UserAgentInterceptor
import app.network3.ThrottlingInterceptor
import app.owner.XOwnerConfig
import app.owner.OwnerHeaderInterceptor
import app.provider2.ProviderBinder
import com.vk.core.util.DensityUtils
import deviceinfo.AppInfo2
import deviceinfo.AppInfoImpl
import network.security.NetworkKeyStoreHolder
import network.security.SecurityClient
import okhttp3.OkHttpClient
import throttle.RequestThrottler

class ApiClient(
    context: Context,
    securityEnabled: Boolean,
    xOwnerConfig: XOwnerConfig
) : HttpClientHolder() {

    private val certificateStoreHolder = CertificateStoreHolder()

    private var client: OkHttpClient

    private class ErrorLogger : SecurityClient.Listener {
        override fun onSuccess() {}
        override fun onError(e: Throwable) {
            // A throwable with no message logs the text null, because toString on a null message
            // yields that string.
            Logger2.errorWithCause(e.message.toString(), e)
        }
    }

    init {
        val listener = ErrorLogger()
        val securityClient = SecurityClient(context, Hosts.getHost())
        securityClient.setListener(listener)
        val securityHolder = NetworkKeyStoreHolder(
            securityClient,
            securityEnabled
        )
        certificateStoreHolder.init(securityHolder, true)
        val builder = LazyHttpClientHolder().getClient().newBuilder()
        val clientBuilder = ProviderBinder.attachProvider(
            builder,
            certificateStoreHolder.getWrapper()
        )
        // User-Agent
        clientBuilder.addInterceptor(UserAgentInterceptor(buildAppInfo(context)))
        // Throttle
        clientBuilder.addInterceptor(ThrottlingInterceptor(4, 1000L, RequestThrottler.INSTANCE))
        // Owner headers when enabled
        if (xOwnerConfig.isEnabled) {
            clientBuilder.addInterceptor(OwnerHeaderInterceptor(xOwnerConfig.apiMethods))
        }
        // OkHttp runs application interceptors in the order they were added: User-Agent first,
        // then throttling, then owner headers when enabled.
        client = clientBuilder.build()
    }

    override fun getClient(): OkHttpClient = client

    override fun configure(f: ClientConfigurator) {
        val builder = client.newBuilder()
        // Starts from the current client, so each call layers its changes on top of every earlier
        // configure call instead of the constructor's setup.
        val updated = f.configure(builder)
        client = updated.build()
    }

    private fun buildAppInfo(context: Context): AppInfo2 {
        // If package info cannot be read, version name and build number fall back to empty
        // strings.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (ignore: Exception) {
            null
        }
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )
        // A missing key renders as null in the template: package a.b gives SAK_null(a.b), while
        // sak_version 5 gives SAK_5(a.b).
        val sakVersion = appInfo.metaData["sak_version"]
        val applicationId = context.packageName
        val userAgent = "SAK_$sakVersion($applicationId)"
        return AppInfoImpl(
            userAgent = userAgent,
            appVersionName = packageInfo?.versionName ?: "",
            appBuildNumber = packageInfo?.versionCode?.toString() ?: "",
            screenMetrics = DensityUtils.getPhysicalDisplaySize(context)
        )
    }

    companion object
}
