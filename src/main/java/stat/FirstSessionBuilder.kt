/*
 * Reads and clears a stored first-session flag, packs it with the step and config values into a
 * session event item, and attaches that item to the builder along with the given screen. All of it
 * runs in the constructor, so each new instance reads the flag once, and after the first instance
 * later ones see false until the app data is cleared.
 */
package stat

import android.content.Context
import com.vk.stat.sak.scheme.StatScreen
import com.vk.stat.sak.scheme.TypeAction
import com.vk.stat.sak.scheme.TypeSakSessionsEventItem

/**
 * Builds an event for a session step.
 *
 * It stores the first session flag into [android.content.SharedPreferences]
 * and passes it to the event action
 */
class FirstSessionBuilder constructor(
    context: Context,
    step: TypeSakSessionsEventItem.Step,
    config: SuperappStatConfig,
    screenSource: StatScreen = StatScreen.NOWHERE
) : SchemeEventBuilder() {

    init {
        val sharedPrefs = context.getSharedPreferences("sak_stat", Context.MODE_PRIVATE)
        // A missing key defaults to true, so the first read on a fresh install reports a first
        // session.
        val isFirstSession = sharedPrefs.getBoolean("sak_first_session", true)
        // Writes only while the flag is still true; apply updates the in-memory value at once, so
        // a second builder in the same process already reads false.
        if (isFirstSession) {
            sharedPrefs
                .edit()
                .putBoolean("sak_first_session", false)
                .apply()
        }

        // userIdProvider is invoked here, so the event carries the user id current at construction
        // time.
        val slotState = TypeSakSessionsEventItem(
            step,
            config.sakVersion,
            config.packageName,
            config.appId,
            isFirstSession,
            config.userIdProvider.invoke(),
            config.deviceId
        )

        withScreenAndAction(screenSource, TypeAction.create(slotState))

        // Only COMPLETE_SESSION steps pass true; every other step passes false.
        setSendImmediately(step == TypeSakSessionsEventItem.Step.COMPLETE_SESSION)
    }

}
