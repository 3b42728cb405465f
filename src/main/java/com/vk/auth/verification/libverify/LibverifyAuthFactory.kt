/*
 * Builds libverify-backed auth screens. Each createScreen call creates a new LibverifyController
 * for the given service with preferencesName and wraps it. clearStorage clears the preferences
 * under that same name.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import app.auth2.AuthScreenFactory
import app.auth2.AuthScreenView

/**
 * Фабрика оберток над контроллером libverify
 *
 */
open class LibverifyAuthFactory(
    private val preferencesName: String = "vk_libverify",
    private val secure: Boolean = true
) : AuthScreenFactory {

    override fun createScreen(
        context: Context,
        service: String
    ): AuthScreenView = LibverifyVerificationWrapper(LibverifyController(context, service, preferencesName))

    open fun clearStorage(context: Context) {
        LibverifyController.clearPreferences(context, preferencesName)
    }

}
