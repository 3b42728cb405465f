/*
 * Gives two ways to obtain an ApiManager on each resolve call. BuilderSource creates a new
 * ApiClient from a freshly supplied ApiConfig and applies options to it, while DirectSource
 * returns whatever its supplier gives.
 */
package app.factory

import app.core.ApiConfig
import app.core.ApiManager
import app.network.request.ApiClient

sealed class ValueSource {
    abstract fun resolve(): ApiManager

    class BuilderSource(
        private val provider: () -> ApiConfig,
        private val options: (ApiManager) -> Unit
    ) : ValueSource() {
        override fun resolve(): ApiManager = ApiClient(provider.invoke()).apply {
            options.invoke(this)
        }
    }

    class DirectSource(private val provider: () -> ApiManager) : ValueSource() {
        override fun resolve() = provider.invoke()
    }
}
