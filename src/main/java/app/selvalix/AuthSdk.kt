/*
 * Holds process-wide SDK state: init stores the settings object and wires telemetry, tracking,
 * logging and app lifecycle callbacks, and the remaining getters read from those settings. The
 * executor, its RxJava scheduler and the Play Services check are lazy, so each is built once on
 * first use and then reused. init must run before any settings-backed getter or the executor is
 * touched, since reading the unset lateinit property throws.
 */
package app.selvalix

import android.app.Application
import android.content.Context
import app.lifecycle2.AppLifecycleDispatcher
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.bellalor.core.util.DeviceUtils2
import sdksettings.ExecutorSupport
import telemetry.Telemetry
import tracking.Tracker
import tracking.TrackerFactory
import app.webview2.ObservableItemStore
import webviewcache.ObservableItemStoreImpl
import java.io.File
import java.util.concurrent.ExecutorService

object AuthSdk {

    /**
     * Assigned only by init; any read before then throws UninitializedPropertyAccessException.
     */
    private lateinit var settings: ExecutorSupport

    val coreApi: ObservableItemStore by lazy {
        ObservableItemStoreImpl()
    }

    private val executorService: ExecutorService by lazy {
        settings.executorProvider.executor
    }

    val executor: ExecutorService
        get() = executorService

    val computationScheduler: Scheduler by lazy {
        Schedulers.from(executor)
    }

    /**
     * Evaluated once, so if it is first read before init it caches false for the life of the
     * process, even after init runs.
     */
    private val playServicesAvailable: Boolean by lazy {
        if (::settings.isInitialized) {
            val context = settings.appContext
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } else {
            false
        }
    }

    fun getIsPlayServicesAvailable() = playServicesAvailable

    @JvmStatic
    fun init(context: Context, settings: ExecutorSupport) {
        // Stored first because the tracker calls below use the lazy executor, which reads these
        // settings.
        AuthSdk.settings = settings
        Telemetry.setApplication(settings.appContext)
        Telemetry.setProcessName(DeviceUtils2.getProcessName(settings.appContext))
        Tracker.setDebug(settings.debugConfig.isTrackerDebug)
        Tracker.init(context, executor)
        TrackerFactory.init(context, executor, false)
        device.Logger.setEnabled(settings.debugConfig.isLoggingEnabled)
        settings.debugConfig.extLogger?.let { app.logging.Logger2.addExtLogger(it) }

        // The cast throws ClassCastException if the application context is not an Application.
        AppLifecycleDispatcher.instance.register(context.applicationContext as Application)
    }

    fun getVersion(): ExecutorSupport.Version {
        return settings.appInfo
    }

    fun getOptions(): ExecutorSupport.Options {
        return settings.options
    }

    fun getApplication(): Application {
        return settings.appContext
    }

    fun isDebug(): Boolean {
        return settings.isDebug
    }

    fun getIsVkClientApp(): Boolean {
        return getVersion().clientName == "vkclient"
    }

    fun getDebugConfig(): ExecutorSupport.DebugConfig {
        return settings.debugConfig
    }

    fun getExternalDir(): File {
        return settings.externalDir
    }

    fun isReady(): Boolean {
        return AppLifecycleDispatcher.instance.isInBackground()
    }
}
