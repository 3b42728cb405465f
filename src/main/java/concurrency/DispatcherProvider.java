package concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher that the screens' interactors run their network and database work on.
 */
public final class DispatcherProvider {

    private DispatcherProvider() {
    }

    public static CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }
}
