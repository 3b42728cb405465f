package app.ui.mainthread

import u40.o1_2

/**
 * Sealed, so every subclass is declared in this package and module.
 */
sealed class MainThreadDispatcher : o1_2()
