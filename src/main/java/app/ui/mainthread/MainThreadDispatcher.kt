package app.ui.mainthread

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Coroutine dispatcher type for the main thread; being sealed, it can only be subclassed in this
 * package and module.
 */
sealed class MainThreadDispatcher : MainCoroutineDispatcher()
