/*
 * Applies an anonymous-session feature configuration off the calling thread. Each call creates its
 * own executor and runs the initialization there, and storage is built only if it is needed.
 */
package app.featuremanager

import android.content.Context
import app.profile.config.AnonymousSessionConfig
import app.profile.config.FeatureManagerCallback
import app.superapp.api.SuperApp
import sdksettings.ExecutorSupport
import options.ExecutionOptions
import storage.Storage

class AsyncFeatureManager(
    private val context: Context, private val executorProvider: ExecutorSupport.ExecutorProvider
) {

    fun applyFeatureManager(featureManager: AnonymousSessionConfig, force: Boolean = false) {
        val executor = executorProvider.createExecutor("SAK_anonymous_feature_manager", 1, 5000L)
        executor.execute {
            // Storage is created lazily on first use, backed by the same executor
            val storage = lazy {
                Storage.create(
                    context, ExecutorDispatcher(executor)
                )
            }
            // The enabled flag is read before initialize but is applied only after initialize
            // returns.
            val enabled = SuperApp.getSettings().isEnabled()
            featureManager.initialize(
                ExecutionOptions.Params(
                    storage,
                    force,
                    callback = FeatureManagerCallback(featureManager),
                    factory = ::DefaultFeatureProvider
                )
            )
            featureManager.setEnabled(enabled)
        }
    }
}
