/*
 * Forwards app analytics calls to the MyTracker SDK. initialize must run first: it starts the
 * tracker when the config asks for it, stores the application as context and sends an "initialize"
 * event. Plain events then get the configured name prefix and a "pkg" entry read from that
 * context, so calling trackEvent before initialize throws on the unset lateinit field.
 * restoreState adds a valid user id from a Bundle to the tracker's custom user ids and sets it as
 * vkId. Mini-app events are built with MiniAppEventBuilder from the numeric id and user id, and
 * language and params are added only when non-null.
 */
package analytics4

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.config.AppConfig
import app.superapp.api.AnalyticsTracker
import app.userid.UserIdKt
import com.my.tracker.MyTracker
import com.my.tracker.miniapps.MiniAppEventBuilder
import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * MyTrackerAnalytics implementation of [AnalyticsTracker] interface.
 *
 */
class MyTrackerAnalytics(private val config: MyTrackerAnalyticsConfig) : AnalyticsTracker {
    /**
     * Assigned only in initialize and read by addPackageParam, so every trackEvent call depends on
     * initialize having run.
     */
    private lateinit var context: Context

    override fun initialize(app: Application) {
        if (config.shouldInitialize) {
            // When shouldInitialize is true, trackerId must be non-null; a null value throws
            // NullPointerException here.
            MyTracker.initTracker(config.trackerId!!, app)
        }
        // The context must be set before the next line, because that trackEvent call reads it
        // through addPackageParam.
        context = app
        trackEvent("initialize", mutableMapOf("device_id" to AppConfig.INSTANCE.deviceId))
    }

    override fun restoreState(newParams: Bundle) {
        val userId = newParams.getParcelable<UserId>("USER_ID")
        if (userId != null && UserIdKt.isValid(userId)) {
            val uid = userId.toString()
            with(MyTracker.getTrackerParams()) {
                // Appends rather than replaces: existing ids ["a"] become ["a", uid], and with
                // none set the result is [uid]. Duplicates are not filtered, so restoring the same
                // user twice lists it twice.
                customUserIds =
                    this.customUserIds?.let { listOf(*it).plus(uid).toTypedArray() } ?: arrayOf(uid)
                vkId = uid
            }
        }
    }

    override fun trackLogin(userId: UserId) {
        trackEvent("Login")
    }

    override fun trackRegistration(userId: UserId) {
        trackEvent("Registration")
    }

    override fun getInstanceId(context: Context): Single<String> {
        // The SDK lookup runs on the io scheduler when the Single is subscribed, not on the
        // calling thread.
        return Single.fromCallable { MyTracker.getInstanceId(context) }.subscribeOn(Schedulers.io())
    }

    override fun trackEvent(name: String) {
        // With the default prefix "SAK_", trackEvent("Login") sends "SAK_Login" with params
        // {pkg=<package name>}.
        MyTracker.trackEvent(config.eventsNamePrefix + name, mutableMapOf<String, String>().addPackageParam())
    }

    override fun trackEvent(name: String, params: MutableMap<String, String>) {
        // addPackageParam writes into the caller's map, so the passed map gains or overwrites its
        // "pkg" key.
        MyTracker.trackEvent(config.eventsNamePrefix + name, params.addPackageParam())
    }

    override fun trackLoginEvent(id: Long, userId: UserId, language: String?) {
        // A null language leaves the builder unchanged; otherwise the language is passed to
        // withCustomUserId.
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(id.toString(), userId.toString())
                .loginEvent()
                .run { language?.let(::withCustomUserId) ?: this }
                .build()
        )
    }

    override fun trackRegistrationEvent(id: Long, userId: UserId, language: String?) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(id.toString(), userId.value.toString())
                .registrationEvent()
                .run { language?.let(::withCustomUserId) ?: this }
                .build()
        )
    }

    override fun trackOpenEvent(id: Long, userId: UserId, queryParams: String) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(id.toString(), userId.value.toString())
                .openEvent(queryParams)
                .build()
        )
    }

    override fun trackCloseEvent(id: Long, userId: UserId) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(id.toString(), userId.value.toString())
                .closeEvent()
                .build()
        )
    }

    override fun trackCustomEvent(
        id: Long,
        userId: UserId,
        language: String?,
        eventName: String,
        params: MutableMap<String, String>?
    ) {
        // Language and params each follow the same pattern: a null value skips that builder step.
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(id.toString(), userId.value.toString())
                .customEvent(eventName)
                .run { language?.let(::withCustomUserId) ?: this }
                .run { params?.let(::withEventParams) ?: this }
                .build()
        )
    }

    /**
     * Mutates and returns the same map so the call can be chained straight into
     * MyTracker.trackEvent.
     */
    private fun MutableMap<String, String>.addPackageParam(): MutableMap<String, String> {
        val packageName = context.packageName
        put("pkg", packageName)
        return this
    }

}
