package stat

import android.content.Context
import com.vk.stat.sak.scheme.b_2
import com.vk.stat.sak.scheme.d_2
import com.vk.stat.sak.scheme.f_2

/**
 * Builds an event for a session step.
 *
 * It stores the first session flag into [android.content.SharedPreferences]
 * and passes it to the event action
 */
class FirstSessionBuilder constructor(
    context: Context,
    step: f_2.a_2,
    config: SuperappStatConfig,
    screenSource: b_2 = b_2.NOWHERE
) : SchemeEventBuilder() {

    /**
     * The flag is cleared as soon as it is read, so only the first builder created reports a first
     * session, even if its event is never sent.
     */
    init {
        val sharedPrefs = context.getSharedPreferences("sak_stat", Context.MODE_PRIVATE)
        val isFirstSession = sharedPrefs.getBoolean("sak_first_session", true)
        if (isFirstSession) {
            sharedPrefs
                .edit()
                .putBoolean("sak_first_session", false)
                .apply()
        }

        // userIdProvider is invoked here, so the event carries the user id current at
        // construction.
        val slotState = f_2(
            step,
            config.sakVersion,
            config.packageName,
            config.appId,
            isFirstSession,
            config.userIdProvider.invoke(),
            config.deviceId
        )

        withScreenAndAction(screenSource, d_2.e.a(slotState))

        // Only the COMPLETE_SESSION step is sent immediately.
        setSendImmediately(step == f_2.a_2.COMPLETE_SESSION)
    }

}
