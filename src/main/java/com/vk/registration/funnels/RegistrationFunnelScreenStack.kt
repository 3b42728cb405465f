/*
 * Keeps the ordered history of registration screens, with the last entry as the current screen,
 * and writes it out and restores it through Serializer. pushScreen adds a screen or, when the
 * screen is already present, trims the history back to it; resetToOrReplaceLast either does the
 * same trim or swaps the top entry. Entries can be flagged skipWhenReturningBack so that
 * getPreviousScreen passes over them when looking for where back should lead.
 */
package com.vk.registration.funnels

import com.vk.core.serialize.Serializer
import com.vk.stat.sak.scheme.RegistrationScreen
import app.logging.AppLogger

class RegistrationFunnelScreenStack private constructor(private val screens: ArrayDeque<RegistrationFunnelScreen>) :
    Serializer.StreamParcelableAdapter() {
    constructor() : this(ArrayDeque())

    override fun serializeTo(s: Serializer) {
        s.writeList(screens)
    }

    fun getCurrentScreen() = screens.lastOrNull()?.screen

    fun getPreviousScreen() : RegistrationScreen? {
        if (screens.size < 2) {
            return null
        }
        // Walks down from the entry below the top and returns the first entry not flagged as
        // skippable; it only reads the history and never pops.
        for (i in screens.size - 2 downTo 0) {
            val previous = screens.getOrNull(i)
            if (previous != null && !previous.skipWhenReturningBack) return previous.screen
        }
        return null
    }

    fun markScreenSkippable(screen: RegistrationScreen?) {
        if (screen == null) {
            AppLogger.error("[RegistrationFunnelScreenStack] markScreenSkippable: trying to update a null screen $screens")
            return
        }
        // Only the topmost matching entry is replaced, through copy. A match at index 0 is
        // marked like any other entry.
        val index = screens.indexOfLast { it.screen == screen }
        if (index >= 0) {
            screens[index] = screens[index].copy(skipWhenReturningBack = true)
        } else {
            AppLogger.warn("[RegistrationFunnelScreenStack] markScreenSkippable: trying to update unknown screen $screen in stack $screens")
        }
    }

    fun popScreen() = screens.removeLastOrNull()?.screen

    fun clear() = screens.clear()

    fun resetToOrReplaceLast(screen: RegistrationScreen) {
        val index = screens.indexOfLast { it.screen == screen }
        // An absent screen replaces the current top: [A, B] with C becomes [A, C].
        if (index == -1) {
            AppLogger.warn("[RegistrationFunnelScreenStack] resetToOrReplaceLast: there isn't screen $screen in stack $screens")
            screens.removeLastOrNull()
            pushScreen(screen)
        } else {
            if (screens.size - index > 2) {
                AppLogger.warn("[RegistrationFunnelScreenStack] resetToOrReplaceLast: too many intermediate screens screen = $screen stack = $screens")
            }

            // The range is fixed before the loop starts, so exactly size - index - 1 entries are
            // popped: [A, B, C, D] reset to B leaves [A, B].
            for (i in index + 1 until screens.size) {
                screens.removeLastOrNull()
            }
        }
    }

    fun pushScreen(screen: RegistrationScreen?, skipWhenReturningBack: Boolean = false) {
        // Pushing the screen that is already on top changes nothing.
        if (screen == null || getCurrentScreen() === screen) return
        // Only non-skippable entries count as a match, so a screen that exists only as a skippable
        // entry is pushed as a new entry; when trimming, the kept entry keeps its own flag.
        val index = screens.indexOfLast { it.screen == screen && !it.skipWhenReturningBack }
        // Удадяем скрины которые идут после текущего
        if (index == -1) {
            screens.add(RegistrationFunnelScreen(screen, skipWhenReturningBack))
        } else {
            for (i in index + 1 until screens.size) {
                screens.removeLastOrNull()
            }
        }
    }

    data class RegistrationFunnelScreen(
        val screen: RegistrationScreen,
        val skipWhenReturningBack: Boolean,
    ) : Serializer.StreamParcelableAdapter() {
        override fun serializeTo(s: Serializer) {
            // Screens are stored by ordinal and read back by indexing values(), so the enum order
            // must match between writing and reading.
            s.writeInt(screen.ordinal)
            s.writeBoolean(skipWhenReturningBack)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<RegistrationFunnelScreen> {
                override fun newArray(size: Int) = arrayOfNulls<RegistrationFunnelScreen?>(size)
                override fun createFromSerializer(s: Serializer) = RegistrationFunnelScreen(
                    RegistrationScreen.values()[s.readInt()],
                    s.readBoolean(),
                )
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<RegistrationFunnelScreenStack> {
            override fun newArray(size: Int) = arrayOfNulls<RegistrationFunnelScreenStack?>(size)
            // Rebuilds the deque from the list written by serializeTo, reading each entry through
            // RegistrationFunnelScreen.CREATOR.
            override fun createFromSerializer(s: Serializer) = RegistrationFunnelScreenStack(
                ArrayDeque(
                    s.readArrayList(RegistrationFunnelScreen::class.java.classLoader!!)!!
                )
            )
        }
    }
}
