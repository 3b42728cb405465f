package search;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Work source of the call detector's set-up screen model, bound to the dispatcher it runs on.
 */
public final class SearchInteractor {
    private final CoroutineDispatcher dispatcher;

    public SearchInteractor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
