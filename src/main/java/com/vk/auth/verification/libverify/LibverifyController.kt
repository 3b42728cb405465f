/*
 * Adapts the verification controller by answering its hooks with fixed values and a private
 * preferences store, and remembers the latest state descriptor it is given. Creating an instance
 * turns verification on for the whole application, and the companion can wipe a named store
 * without any instance.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import android.content.SharedPreferences
import options.ControllerOptions
import ru.pelraro.libverify.api.VerificationApi.VerificationStateDescriptor
import ru.pelraro.libverify.api.VerifyInitializer
import ru.pelraro.libverify.controls.VerificationController
import support.LogSink
import java.util.concurrent.TimeUnit

class LibverifyController(context: Context, private val verificationService: String, private val preferencesName: String) : VerificationController(context) {
    /**
     * Opened lazily, so getSharedPreferences runs only when g() first asks for the store.
     */
    private val sharedPreferences by lazy {
        openPreferences(context, preferencesName)
    }
    /**
     * Null until f0 runs, then the newest descriptor received.
     */
    var descriptor: VerificationStateDescriptor? = null
        private set

    companion object {
        private const val DEFAULT_MODE = 0
        private const val ENABLED = true
        /**
         * Sixty seconds, so b() returns 60000.
         */
        private val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)

        private fun openPreferences(context: Context, name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

        /**
         * Opens the store by the same name and mode as the instance does, so the same name clears
         * what g() returns; apply() saves in the background.
         */
        fun clearPreferences(context: Context, prefsName: String) = openPreferences(context, prefsName)
            .edit()
            .clear()
            .apply()
    }

    init {
        VerifyInitializer.setEnabled(context.applicationContext, true)
    }

    /**
     * Saves the descriptor before the base class handles it.
     */
    override fun f0(descriptor: VerificationStateDescriptor) {
        this.descriptor = descriptor
        super.f0(descriptor)
    }

    override fun a() = true
    override fun b() = TIMEOUT_MS
    override fun c(): ControllerOptions? = null
    override fun d(): String? = null
    override fun e(): Map<String, String>? = null
    override fun f(): LogSink? = null
    override fun h() = DEFAULT_MODE
    override fun i() = verificationService
    override fun g(): SharedPreferences = sharedPreferences
}
