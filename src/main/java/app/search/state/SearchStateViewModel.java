package app.search.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;
import androidx.lifecycle.z_2;

import contact.SearchState;
import d20.h_2;
import interactor.SearchInteractor;

/**
 * Holds the current search state, which starts as Initial and is replaced only through setState.
 */
public final class SearchStateViewModel extends z_2 {

    public SearchStateViewModel(SearchInteractor interactor) {
        h_2.f(interactor, "interactor");
    }

    /**
     * Seeded with Initial so observers get a value before any setState call.
     */
    private final r_2<SearchState> state = new r_2<>(SearchState.Initial.INSTANCE);

    public final LiveData<SearchState> getState() {
        return state;
    }

    /**
     * Overrides the current state outright; nothing checks the previous state first.
     */
    public final void setState(SearchState forceState) {
        h_2.f(forceState, "forceState");
        state.n(forceState);
    }
}
